/*
 * Wraps one private SharedPreferences file behind a process-wide instance. initializeInstance must
 * run before getInstance, which otherwise throws IllegalStateException, and later
 * initializeInstance calls keep the first instance. Reads fall back to false, 0 or an empty string
 * for missing keys. Writes use apply, so they reach disk asynchronously, while clearAll uses
 * commit and reports whether the change was stored.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static PreferenceHelper instance;
    public final SharedPreferences prefs;

    /**
     * The constructor is public, so extra instances can exist; they read and write the same named
     * file.
     */
    public PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences("com.quabenix.fablearning.prefs",
                Context.MODE_PRIVATE);
    }


    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException(PreferenceHelper.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
    }

    public static synchronized void initializeInstance2(Context context) {
        initializeInstance(context);
    }

    public boolean clearAll() {
        return prefs.edit().clear().commit();
    }

    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void putBoolean(String key, Boolean value) {
        // A null value is stored as false, so getBoolean cannot tell it apart from a missing key.
        if (value == null) {
            value = Boolean.valueOf(false);
        }
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putBoolean2(String key, Boolean value) {
        putBoolean(key, value);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putString2(String key, String value) {
        putString(key, value);
    }

}
