package com.jaltatia.hellotp.util.logging;

import android.content.Context;
import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sets how much the app logs through java.util.logging, which the SDK loggers use.
 */
public final class LogConfigurator {

    public static final LogConfigurator INSTANCE = new LogConfigurator();

    private LogConfigurator() {
    }

    /**
     * A production build logs only records at or above the given android.util.Log priority (6 is
     * Log.ERROR); any other build logs everything.
     */
    public void configure(Context context, boolean production, int minPriority) {
        Logger root = Logger.getLogger("");
        root.setLevel(production ? toLevel(minPriority) : Level.ALL);
    }

    private static Level toLevel(int priority) {
        if (priority >= Log.ERROR) {
            return Level.SEVERE;
        } else if (priority == Log.WARN) {
            return Level.WARNING;
        } else if (priority == Log.INFO) {
            return Level.INFO;
        } else if (priority == Log.DEBUG) {
            return Level.FINE;
        }
        return Level.ALL;
    }
}
