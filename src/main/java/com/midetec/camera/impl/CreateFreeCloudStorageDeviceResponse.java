/*
 * Response that returns one FreeCloudStorageDevice, held as the setter received it and null until
 * set.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.FreeCloudStorageDevice;
import com.midetec.iot.common.Response;

public class CreateFreeCloudStorageDeviceResponse extends Response {

    private FreeCloudStorageDevice freeCloudStorageDevice;

    public FreeCloudStorageDevice getFreeCloudStorageDevice() {
        return this.freeCloudStorageDevice;
    }

    public void setFreeCloudStorageDevice(FreeCloudStorageDevice freeCloudStorageDevice) {
        this.freeCloudStorageDevice = freeCloudStorageDevice;
    }
}
