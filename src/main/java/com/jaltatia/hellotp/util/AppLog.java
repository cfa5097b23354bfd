/*
 * Thin facade over app.logging2.AppLog. Each level method prefixes the message with the calling
 * thread's name in brackets and forwards it. The one- and two-letter methods are aliases that
 * delegate to those level methods.
 */
package com.jaltatia.hellotp.util;

import android.util.Log;

public class AppLog {

    public static void debug(String tag, String message) {
        app.logging2.AppLog.logDebugTagged(tag, "[" + Thread.currentThread().getName() + "] " + message);
    }

    public static void warn(String tag, String message) {
        app.logging2.AppLog.logVerboseTagged(tag, "[" + Thread.currentThread().getName() + "] " + message);
    }

    public static void error(String tag, String message, Throwable e) {
        // Unlike the other levels, the thread name is joined directly to the message without
        // brackets. The throwable may be null, which is what the two-argument overloads pass.
        app.logging2.AppLog.logErrorWithThrowable(tag, e, "" + Thread.currentThread().getName() + "" + message);
    }

    public static void error(String tag, String message) {
        error(tag, message, null);
    }

    public static void e(String tag, String message) {
        error(tag, message, null);
    }

    public static void e(String tag, String message, Throwable e) {
        error(tag, message, e);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    /**
     * Delegates to android.util.Log so callers can log a full stack trace as a plain message.
     */
    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public static void info(String tag, String message) {
        app.logging2.AppLog.logKeyed(tag, "[" + Thread.currentThread().getName() + "] " + message);
    }

    public static void fatal(String tag, String message) {
        app.logging2.AppLog.logFine(tag, "[" + Thread.currentThread().getName() + "] " + message);
    }

    public static void trace(String tag, String message) {
        app.logging2.AppLog.logAlert(tag, "[" + Thread.currentThread().getName() + "] " + message);
    }
}
