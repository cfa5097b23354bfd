/*
 * Static Java entry that forwards device refresh outcomes to the Kotlin log functions: successes
 * to logOnline, failures with their throwable to logOffline.
 */
package util;

import app.device.offline.DebugLoggerKt;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;

/** Logs device refresh results through the device-state log in app.device.offline. */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void log(String method, TPBaseDeviceContext deviceContext) {
        DebugLoggerKt.logOnline(method, deviceContext);
    }

    public static void logError(String method, Throwable throwable, TPBaseDeviceContext deviceContext) {
        DebugLoggerKt.logOffline(method, throwable, deviceContext);
    }
}
