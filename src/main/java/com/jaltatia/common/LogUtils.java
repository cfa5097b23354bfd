/*
 * Forwards tagged log calls to app.logging2.AppLog. verbose and debug both go to logKeyed, info
 * goes to logVerboseTagged, and error passes the throwable before the message.
 */
package com.jaltatia.common;

import app.logging2.AppLog;

public class LogUtils {
    public static void verbose(String TAG, String msg) {
        AppLog.logKeyed(TAG, msg);
    }

    public static void info(String TAG, String msg) {
        AppLog.logVerboseTagged(TAG, msg);
    }

    public static void error(String TAG, String msg, Throwable e) {
        AppLog.logErrorWithThrowable(TAG, e, msg);
    }

    public static void debug(String TAG, String msg) {
        AppLog.logKeyed(TAG, msg);
    }
}
