package com.jaltatia.common;

import logging.Logger;

public class LogUtils {
    public static void verbose(String TAG, String msg) {
        // verbose and debug both go to the same keyed log call.
        Logger.logKeyed(TAG, msg);
    }

    public static void info(String TAG, String msg) {
        // info goes to the verbose-tagged log call.
        Logger.logVerboseTagged(TAG, msg);
    }

    public static void error(String TAG, String msg, Throwable e) {
        Logger.logErrorWithThrowable(TAG, e, msg);
    }

    public static void debug(String TAG, String msg) {
        Logger.logKeyed(TAG, msg);
    }
}
