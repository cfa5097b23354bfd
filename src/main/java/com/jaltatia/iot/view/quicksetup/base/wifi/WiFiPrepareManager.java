/*
 * Declares the static resume and destroy handlers that the WiFi lifecycle observer forwards to.
 */
package com.jaltatia.iot.view.quicksetup.base.wifi;

public abstract class WiFiPrepareManager {

    static void handleDestroy(WiFiPrepareManager manager) {
        throw null;
    }

    static void handleResume(WiFiPrepareManager manager) {
        throw null;
    }
}
