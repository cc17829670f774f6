/*
 * Boolean preference delegate: writes with putBoolean and reads with getBoolean, returning default
 * when the field has no stored value.
 */
package ezy.handy.preference

import android.content.SharedPreferences

class BooleanPreference constructor(default: Boolean = false, key: String? = null, commit: Boolean = false) : Preference<Boolean>(default, key, commit) {
    override fun set(field: String, value: Boolean, editor: SharedPreferences.Editor) {
        editor.putBoolean(field, value)
    }

    override fun get(field: String, preference: SharedPreferences): Boolean {
        return preference.getBoolean(field, default)
    }
}
