/*
 * Base for stores backed by one named SharedPreferences file opened in private mode (0), reading
 * through it and writing through one editor made at construction.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceStore {
    private SharedPreferences mSharedPreferences = null;
    private SharedPreferences.Editor mEditor = null;

    public PreferenceStore(Context context, String name) {
        mSharedPreferences = context.getSharedPreferences(name, 0);
        mEditor = mSharedPreferences.edit();
    }

    public long getLong(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public void putLong(String key, long value) {
        mEditor.putLong(key, value);
        // commit() writes synchronously before returning, so each put blocks on disk I/O; its
        // boolean result is not checked.
        mEditor.commit();
    }

    public void putString(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }

}
