/*
 * Wraps a single FreeCloudStorageDevice for a createFreeCloudStorageDevice call. There is no
 * builder, so the device stays null until the setter is called.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.FreeCloudStorageDevice;
import com.midetec.iot.common.Request;

public class CreateFreeCloudStorageDeviceRequest extends Request {

    private FreeCloudStorageDevice freeCloudStorageDevice;
    public FreeCloudStorageDevice getFreeCloudStorageDevice() {
        return this.freeCloudStorageDevice;
    }

    @Override
    public String getMethod() {
        return "createFreeCloudStorageDevice";
    }

    public void setFreeCloudStorageDevice(FreeCloudStorageDevice freeCloudStorageDevice) {
        this.freeCloudStorageDevice = freeCloudStorageDevice;
    }
}
