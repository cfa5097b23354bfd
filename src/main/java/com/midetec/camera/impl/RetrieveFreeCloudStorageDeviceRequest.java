package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "retrieveFreeCloudStorageDevice"; carries no fields of its own.
 */
public class RetrieveFreeCloudStorageDeviceRequest extends Request {
    @Override
    public String getMethod() {
        return "retrieveFreeCloudStorageDevice";
    }
}
