package com.jaltatia.libbaseui.base.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Holds the running Application for code that has no Context at hand. The Application sets it
 * first thing in its onCreate; before that every field is null.
 */
public final class AppContext {

    public static Application context;
    public static Application instance;
    public static Application application;
    public static Application appContext;
    public static Context applicationContext;

    private AppContext() {
    }

    public static void init(Application app) {
        context = app;
        instance = app;
        application = app;
        appContext = app;
        applicationContext = app.getApplicationContext();
        ActivityStackUtils.register(app);
    }

    public static Application getInstance() {
        return instance;
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }
}
