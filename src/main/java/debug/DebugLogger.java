/*
 * Static pass-throughs that forward device-state, online and offline log calls, unchanged, to the
 * Kotlin logging functions in DebugLoggerKt.
 */
package debug;

import app.device.offline.DebugLoggerKt;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;

/** Logs device states and refresh results through the device-state log in app.device.offline. */
public final class DebugLogger {

    /**
     * The private constructor keeps this holder of static methods from being instantiated.
     */
    private DebugLogger() {
    }

    public static void i(String method, BaseALIoTDevice device) {
        DebugLoggerKt.logDeviceState(method, device);
    }

    public static void logSuccess(String method, TPBaseDeviceContext deviceContext) {
        DebugLoggerKt.logOnline(method, deviceContext);
    }

    public static void logFailure(String method, Throwable throwable, TPBaseDeviceContext deviceContext) {
        DebugLoggerKt.logOffline(method, throwable, deviceContext);
    }
}
