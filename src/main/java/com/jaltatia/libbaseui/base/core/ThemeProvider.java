/*
 * Reads the application's manifest theme id and resolves it to its style entry name, giving 0 or
 * an empty string while no application is available.
 */
package com.jaltatia.libbaseui.base.core;

import android.app.Application;

import app.core.AppController;

/**
 * Reports the theme the application runs with, by resource id and by style name.
 */
public class ThemeProvider {

    private static final ThemeProvider INSTANCE = new ThemeProvider();

    public static ThemeProvider getInstance() {
        return INSTANCE;
    }

    public int getThemeId() {
        Application application = AppController.getApplication();
        return application == null ? 0 : application.getApplicationInfo().theme;
    }

    public String getThemeName() {
        Application application = AppController.getApplication();
        int themeId = getThemeId();
        // A theme id of 0 means none is set, so the name lookup is skipped and an empty name is
        // returned.
        return application == null || themeId == 0 ? "" : application.getResources().getResourceEntryName(themeId);
    }
}
