package ir.belnorex.DowrChin.library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored preferences: settings, the game state flags and the gift code, in one file.
 */
public class SSSP {
    private static final String PREFS_NAME = "DowrChin";
    private final SharedPreferences preferences;

    private SSSP(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SSSP getInstance(Context context) {
        return new SSSP(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
