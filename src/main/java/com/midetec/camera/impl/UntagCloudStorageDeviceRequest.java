package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "untagCloudStorageDevice"; carries no fields of its own.
 */
public class UntagCloudStorageDeviceRequest extends Request {
    @Override
    public String getMethod() {
        return "untagCloudStorageDevice";
    }
}
