package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltatia.hellotp.util.AppLog;

// For easy read/write of Shared Preferences.
public class PrefsStore {

    private Context context;
    private String prefsName;
    private SharedPreferences preferences;

    public PrefsStore(Context context, String prefsName) {
        AppLog.info("TPSettings", "object of " + prefsName + " created");
        this.context = context;
        this.prefsName = prefsName;

        preferences = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
    }

    // Read the value of a key in Shared Preferences with the default value
    // asssumed as blank string
    public String getString(String key) {
        // A missing key returns an empty string, so a stored empty string looks the same as an
        // absent key.
        return preferences.getString(key,"");
    }

    // Read the value of a string from shared preferences.
    // Default value is passed as a parameter
    public String getStringWithDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    // Write the value of key in Shared Preferences
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        // apply() updates memory at once and writes to disk in the background, so a read straight
        // after this sees the new value.
        editor.apply();
    }
}
