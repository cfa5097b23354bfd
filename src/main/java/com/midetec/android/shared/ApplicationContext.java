package com.midetec.android.shared;

import android.content.Context;

/**
 * Holds the application context for SDK classes that have no context of their own.
 */
public class ApplicationContext {

    private static final ApplicationContext instance = new ApplicationContext();

    private volatile Context applicationContext;

    public static ApplicationContext getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }
}
