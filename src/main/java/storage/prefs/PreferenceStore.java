/*
 * Reads and writes string and int preferences in one private SharedPreferences file, cached in a
 * static field on first use.
 */
package storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static SharedPreferences prefs;

    public static String readString(Context context, String key, String defaultValue) {
        // Called for its side effect of initialising the cached field before it is read.
        getPrefs(context);
        return prefs.getString(key, defaultValue);
    }

    public static void writeInt(Context context, String key, int value) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putInt(key, value);
            // commit writes synchronously; its result is ignored and any thrown failure is
            // discarded, so callers cannot tell a write failed.
            editor.commit();
        } catch (Throwable th) {
        }
    }

    public static int readInt(Context context, String key, int defaultValue) {
        getPrefs(context);
        return prefs.getInt(key, defaultValue);
    }

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("tpush.shareprefs", Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
