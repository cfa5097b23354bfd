package prefs;

import android.content.Context;

import app.core.AppController;

/**
 * Static writes into one of the app's named preferences files.
 */
public final class PrefsStore {

    private PrefsStore() {
    }

    /**
     * Stores value under key in the preferences file prefsName; written in the background.
     */
    public static void putString(String key, String prefsName, String value) {
        AppController.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
