package com.jaltatia.hellotp.startup;

import android.content.Context;

import crash.reporting.CrashReportHelper;

/**
 * Starts the services that wait for the user's consent, once it has been given.
 */
public class AppInitializer {

    public static void initialize(Context context) {
        initBugReporting(context);
    }

    public static void initBugReporting(Context context) {
        CrashReportHelper.initCrashReporting(context);
    }
}
