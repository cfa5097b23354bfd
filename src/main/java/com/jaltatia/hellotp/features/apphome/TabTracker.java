/*
 * Stores one int in a private preferences file of its own. saveSelectedTab writes asynchronously
 * through apply, and getSelectedTab falls back to 0 when nothing has been saved yet.
 */
package com.jaltatia.hellotp.features.apphome;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the home tab the user last selected, in the app's preferences.
 */
public class TabTracker {
    private static final String PREFS_NAME = "home_tab_tracker";
    private static final String KEY_SELECTED_TAB = "selected_tab";

    private final SharedPreferences prefs;

    public TabTracker(Context context) {
        // The application context is used so the tracker keeps no reference to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveSelectedTab(int tabIndex) {
        prefs.edit().putInt(KEY_SELECTED_TAB, tabIndex).apply();
    }

    public int getSelectedTab() {
        return prefs.getInt(KEY_SELECTED_TAB, 0);
    }
}
