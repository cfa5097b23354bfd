package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "retrieveCloudStorageEligibleDevice"; carries no fields of its own.
 */
public class RetrieveCloudStorageEligibleDeviceRequest extends Request {
    @Override
    public String getMethod() {
        return "retrieveCloudStorageEligibleDevice";
    }
}
