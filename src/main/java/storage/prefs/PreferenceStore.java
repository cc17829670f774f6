package storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static SharedPreferences prefs;

    public static String readString(Context mContext, String key, String optString) {
        getPrefs(mContext);
        String receiver = prefs.getString(key, optString);
        return receiver;
    }

    public static void writeInt(Context mContext, String key, int value) {
        try {
            SharedPreferences.Editor editor = getPrefs(mContext).edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Throwable th) {
        }
    }

    public static int readInt(Context mContext, String key, int optInt) {
        getPrefs(mContext);
        return prefs.getInt(key, optInt);
    }

    private static SharedPreferences getPrefs(Context mContext) {
        if (prefs == null) {
            prefs = mContext.getSharedPreferences("tpush.shareprefs", Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
