/*
 * Declares the static resume and destroy handlers that the BLE lifecycle observer forwards to.
 */
package com.jaltatia.iot.view.quicksetup.base.ble;

public abstract class BlePrepareManager {

    static void handleDestroy(BlePrepareManager manager) {
        throw null;
    }

    static void handleResume(BlePrepareManager manager) {
        throw null;
    }
}
