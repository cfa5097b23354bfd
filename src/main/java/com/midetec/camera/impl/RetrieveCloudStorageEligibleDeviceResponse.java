/*
 * Reply that pairs a CloudStorageEligibleDevice with a CloudStorageEligibilityInfo. Each has its
 * own setter and nothing links the two, so either can be null or set without the other.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.CloudStorageEligibilityInfo;
import com.midetec.camera.model.CloudStorageEligibleDevice;
import com.midetec.iot.common.Response;

public class RetrieveCloudStorageEligibleDeviceResponse extends Response {
    private CloudStorageEligibleDevice cloudStorageEligibleDevice;
    /**
     * Stored by reference; the class never compares it with the device field above.
     */
    private CloudStorageEligibilityInfo cloudStorageEligibilityInfo;

    public CloudStorageEligibilityInfo getCloudStorageEligibilityInfo() {
        return cloudStorageEligibilityInfo;
    }

    public CloudStorageEligibleDevice getCloudStorageEligibleDevice() {
        return cloudStorageEligibleDevice;
    }

    public void setCloudStorageEligibilityInfo(CloudStorageEligibilityInfo cloudStorageEligibilityInfo) {
        this.cloudStorageEligibilityInfo = cloudStorageEligibilityInfo;
    }

    public void setCloudStorageEligibleDevice(CloudStorageEligibleDevice cloudStorageEligibleDevice) {
        this.cloudStorageEligibleDevice = cloudStorageEligibleDevice;
    }
}
