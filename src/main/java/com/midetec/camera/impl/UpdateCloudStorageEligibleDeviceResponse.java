/*
 * Returns the CloudStorageEligibleDevice produced by an eligibility update, in one field with a
 * plain getter and setter and no checks, so it may be null.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.CloudStorageEligibleDevice;
import com.midetec.iot.common.Response;

public class UpdateCloudStorageEligibleDeviceResponse extends Response {
    private CloudStorageEligibleDevice cloudStorageEligibleDevice;

    public CloudStorageEligibleDevice getCloudStorageEligibleDevice() {
        return this.cloudStorageEligibleDevice;
    }

    public void setCloudStorageEligibleDevice(CloudStorageEligibleDevice cloudStorageEligibleDevice) {
        this.cloudStorageEligibleDevice = cloudStorageEligibleDevice;
    }
}
