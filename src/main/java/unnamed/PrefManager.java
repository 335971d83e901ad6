/*
 * Wraps one private SharedPreferences file with typed get and put calls. Each put opens its own
 * editor and saves with apply, and each get returns the given default when the key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and the ad ids copied from the remote config, in one preferences file.
 */
public class PrefManager {
    /**
     * Any code that opens this file name in private mode sees the same entries.
     */
    public static final String PREFS_NAME = "qrcode_prefs";

    public final SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so a get that follows
        // in the same process already sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
