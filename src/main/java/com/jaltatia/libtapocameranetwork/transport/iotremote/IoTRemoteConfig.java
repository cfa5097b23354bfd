/*
 * Holds the device id and device context that IoTRemoteTransport uses to build its
 * IoTRemoteSession.
 */
package com.jaltatia.libtapocameranetwork.transport.iotremote;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

import camera.CameraConfigBase;

public class IoTRemoteConfig extends CameraConfigBase {
    private String deviceId;
    private TPCameraDeviceContext deviceContext;

    public IoTRemoteConfig(String deviceId, TPCameraDeviceContext deviceContext) {
        this.deviceId = deviceId;
        this.deviceContext = deviceContext;
    }

    public TPCameraDeviceContext getDeviceContext() {
        return deviceContext;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
