/*
 * Reports whether a WiFi readiness check came out ready or not ready.
 */
package com.jaltatia.iot.view.quicksetup.base.wifi;

/**
 * WiFi 就绪回调接口
 */
public interface WiFiReadyCallback {
    void onReady();

    void onNotReady();
}
