package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "deleteFreeCloudStorageDevice"; carries no fields of its own.
 */
public class DeleteFreeCloudStorageDeviceRequest extends Request {
    @Override
    public String getMethod() {
        return "deleteFreeCloudStorageDevice";
    }
}
