/*
 * Wraps a single FreeCloudStorageDevice for an "updateFreeCloudStorageDevice" call, with a plain
 * getter and setter. The field is null until it is set.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.FreeCloudStorageDevice;
import com.midetec.iot.common.Request;

public class UpdateFreeCloudStorageDeviceRequest extends Request {
    private FreeCloudStorageDevice freeCloudStorageDevice;

    public FreeCloudStorageDevice getFreeCloudStorageDevice() {
        return this.freeCloudStorageDevice;
    }

    @Override
    public String getMethod() {
        return "updateFreeCloudStorageDevice";
    }

    public void setFreeCloudStorageDevice(FreeCloudStorageDevice freeCloudStorageDevice) {
        this.freeCloudStorageDevice = freeCloudStorageDevice;
    }
}
