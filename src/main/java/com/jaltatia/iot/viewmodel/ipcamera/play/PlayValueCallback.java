/*
 * Callback that reports a new Integer value for a given device id.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play;

public interface PlayValueCallback {
    void onValueChanged(String deviceId, Integer value);
}
