/*
 * Int preference delegate: stores with putInt and reads with getInt, falling back to default when
 * the field has no stored value.
 */
package ezy.handy.preference

import android.content.SharedPreferences

class IntPreference constructor(default: Int = 0, key: String? = null, commit: Boolean = false) : Preference<Int>(default, key, commit) {
    override fun set(field: String, value: Int, editor: SharedPreferences.Editor) {
        editor.putInt(field,value)
    }

    override fun get(field: String, preference: SharedPreferences): Int {
        return preference.getInt(field,default)
    }
}
