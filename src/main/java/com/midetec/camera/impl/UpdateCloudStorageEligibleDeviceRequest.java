/*
 * Carries a CloudStorageEligibleDevice together with two Boolean flags for an
 * "updateCloudStorageEligibleDevice" call, all set and read through plain accessors. The flags are
 * boxed, so each one has three states: null when never set, true, or false.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.CloudStorageEligibleDevice;
import com.midetec.iot.common.Request;

public class UpdateCloudStorageEligibleDeviceRequest extends Request {
    private CloudStorageEligibleDevice cloudStorageEligibleDevice;
    private Boolean isCloudStorageEnabled;
    private Boolean sendNotificationToDevice;

    public CloudStorageEligibleDevice getCloudStorageEligibleDevice() {
        return this.cloudStorageEligibleDevice;
    }

    @Override
    public String getMethod() {
        return "updateCloudStorageEligibleDevice";
    }

    public Boolean getSendNotificationToDevice() {
        return this.sendNotificationToDevice;
    }

    /**
     * The accessor pair for this field is named getis/setis rather than following the field name,
     * so callers have to use those exact method names.
     */
    public Boolean getisCloudStorageEnabled() {
        return this.isCloudStorageEnabled;
    }

    public void setCloudStorageEligibleDevice(CloudStorageEligibleDevice cloudStorageEligibleDevice) {
        this.cloudStorageEligibleDevice = cloudStorageEligibleDevice;
    }

    public void setSendNotificationToDevice(Boolean bool) {
        this.sendNotificationToDevice = bool;
    }

    public void setisCloudStorageEnabled(Boolean bool) {
        this.isCloudStorageEnabled = bool;
    }
}
