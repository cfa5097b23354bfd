/*
 * Writes Android log entries under the shared "AsyncInit" tag, prefixing each message with the
 * caller's tag in brackets.
 */
package app.log;

import android.util.Log;

/**
 * Logging helpers for async initialization.
 */
public class AsyncInitLog {

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e("AsyncInit", "[" + tag + "] " + message, throwable);
    }

    public static void logWarning(String tag, String message) {
        Log.w("AsyncInit", "[" + tag + "] " + message);
    }
}
