package ezy.handy.preference

import android.content.Context
import android.content.SharedPreferences

abstract class PreferenceStore {

    companion object {
        /**
         * Shared by every store; stays null until init is called.
         */
        var sharedPreferences: SharedPreferences? = null
            private set

        /**
         * A null name falls back to the package name as the preferences file name.
         */
        fun init(context: Context, name:String? = null) {
            this.sharedPreferences = context.getSharedPreferences(name?:context.packageName, Context.MODE_PRIVATE)
        }
    }

    private val lock = Any()

    internal var isBulk = false

    internal var bulkEditor: SharedPreferences.Editor? = null
    
    /**
     * Immediate persistence, but need some time
     */
    fun commit(block:PreferenceStore.()->Unit){
        // isBulk stays true for the whole block under the lock, so delegate setters put their values
        // into bulkEditor and skip their own commit or apply.
        synchronized(lock) {
            isBulk = true
            sharedPreferences?.edit()?.let { editor ->
                bulkEditor = editor
                block()
                editor.commit()
            }
            isBulk = false
        }
    }

    /**
     * Persistent asynchronous
     */
    fun edit(block:PreferenceStore.()->Unit){
        synchronized(lock){
            isBulk = true
            sharedPreferences?.edit()?.let { editor ->
                bulkEditor = editor
                block()
                editor.apply()
            }
            isBulk = false
        }
    }
}
