/*
 * Reply wrapping one FreeCloudStorageDevice; the setter stores the reference it receives, and the
 * getter returns null until a value is set.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.FreeCloudStorageDevice;
import com.midetec.iot.common.Response;

public class RetrieveFreeCloudStorageDeviceResponse extends Response {
    private FreeCloudStorageDevice freeCloudStorageDevice;

    public FreeCloudStorageDevice getFreeCloudStorageDevice() {
        return freeCloudStorageDevice;
    }

    public void setFreeCloudStorageDevice(FreeCloudStorageDevice freeCloudStorageDevice) {
        this.freeCloudStorageDevice = freeCloudStorageDevice;
    }
}
