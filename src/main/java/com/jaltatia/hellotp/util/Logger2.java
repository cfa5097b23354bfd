package com.jaltatia.hellotp.util;

/**
 * The older name of {@link AppLog}; adds the call forms its callers use that AppLog lacks.
 */
public class Logger2 extends AppLog {

    public static void error(String tag, String message) {
        app.logging2.AppLog.logErrorWithThrowable(tag, null, "[" + Thread.currentThread().getName() + "] " + message);
    }

    public static void verbose(String tag, String message) {
        app.logging2.AppLog.logVerboseTagged(tag, "[" + Thread.currentThread().getName() + "] " + message);
    }
}
