package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "tagCloudStorageDevice"; carries no fields of its own.
 */
public class TagCloudStorageDeviceRequest extends Request {
    @Override
    public String getMethod() {
        return "tagCloudStorageDevice";
    }
}
