/*
 * Carries the outcome of a BLE connection attempt: the shared SUCCESS instance has no cause, and
 * every other instance must hold one.
 */
package app.ble2;

import io.netty.util.internal.ObjectUtil;

public class BleResult {

    public static final BleResult SUCCESS = new BleResult();
    private final Throwable cause;

    private BleResult() {
        cause = null;
    }

    public BleResult(Throwable cause) {
        // A null cause throws here, so isSuccess is true only for SUCCESS.
        this.cause = ObjectUtil.checkNotNull(cause, "cause");
    }

    public final Throwable getCause() {
        return cause;
    }

    public final boolean isSuccess() {
        return cause == null;
    }
}
