/*
 * Response for a createCloudStorageEligibleDevice call that holds one CloudStorageEligibleDevice,
 * stored as passed to the setter and null until set.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.CloudStorageEligibleDevice;
import com.midetec.iot.common.Response;

public class CreateCloudStorageEligibleDeviceResponse extends Response {

    private CloudStorageEligibleDevice cloudStorageEligibleDevice;

    public CloudStorageEligibleDevice getCloudStorageEligibleDevice() {
        return this.cloudStorageEligibleDevice;
    }

    public void setCloudStorageEligibleDevice(CloudStorageEligibleDevice cloudStorageEligibleDevice) {
        this.cloudStorageEligibleDevice = cloudStorageEligibleDevice;
    }
}
