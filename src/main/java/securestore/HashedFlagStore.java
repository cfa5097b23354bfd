/*
 * Keeps one shared instance over a private preferences file and stores each flag as true under the
 * MD5 hex of its key, so the key itself is never written.
 */
package securestore;

import android.content.Context;
import android.content.SharedPreferences;

import app.util8.HashUtils;

/**
 * Flags kept in the app's preferences under the MD5 hash of their key, e.g. "done for this build".
 */
public class HashedFlagStore {
    private static final String PREFS_NAME = "hashed_flag_store";
    private static HashedFlagStore instance;

    private final SharedPreferences preferences;

    private HashedFlagStore(Context context) {
        // Uses the application context, so the shared instance does not hold on to the activity or
        // service that first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot each create an instance; the context of any later call is
     * ignored.
     */
    public static synchronized HashedFlagStore getInstance(Context context) {
        if (instance == null) {
            instance = new HashedFlagStore(context);
        }
        return instance;
    }

    public boolean isFlagSet(String key) {
        // A null key, or a key never set, reads as false.
        return key != null && preferences.getBoolean(HashUtils.md5Hex(key), false);
    }

    public void setFlag(String key) {
        if (key != null) {
            // apply writes to disk in the background; a null key is ignored.
            preferences.edit().putBoolean(HashUtils.md5Hex(key), true).apply();
        }
    }
}
