/*
 * Base property delegate that binds a property of a PreferenceStore to one SharedPreferences
 * field, named by key or else by the property name. Subclasses supply only the typed get and set,
 * and getValue and setValue resolve the field and the editor around them.
 */
package ezy.handy.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class Preference<T :Any>(val default:T,
                                 val key:String?,
                                 val commit   : Boolean = false):ReadWriteProperty<PreferenceStore,T> {
    abstract fun get(field:String,preference:SharedPreferences):T
    abstract fun set(field: String, value: T, editor: SharedPreferences.Editor)

    override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): T {
        // Returns default while PreferenceStore.init has not been called.
        return PreferenceStore.sharedPreferences?.let { get(key?: property.name,it) } ?: default
    }

    override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: T) {
        // Inside commit { } or edit { }, the value goes into the block's editor.
        (if (thisRef.isBulk) thisRef.bulkEditor else PreferenceStore.sharedPreferences?.edit())?.let { editor ->
            if (thisRef.isBulk) {
                set(key ?: property.name, value, editor)
            } else {
                set(key ?: property.name, value, editor)
                // commit writes synchronously, while apply queues the write.
                if (commit) {
                    editor.commit()
                } else {
                    editor.apply()
                }
            }
        }
    }
}
