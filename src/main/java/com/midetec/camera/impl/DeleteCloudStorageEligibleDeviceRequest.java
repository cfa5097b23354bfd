package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "deleteCloudStorageEligibleDevice"; carries no fields of its own.
 */
public class DeleteCloudStorageEligibleDeviceRequest extends Request {
    @Override
    public String getMethod() {
        return "deleteCloudStorageEligibleDevice";
    }
}
