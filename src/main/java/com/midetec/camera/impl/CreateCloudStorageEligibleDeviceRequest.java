/*
 * Request for a createCloudStorageEligibleDevice call that carries one CloudStorageEligibleDevice
 * and two flags. It has no builder, so each value is set through its setter and stays null until
 * then.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.CloudStorageEligibleDevice;
import com.midetec.iot.common.Request;

public class CreateCloudStorageEligibleDeviceRequest extends Request {

    private CloudStorageEligibleDevice cloudStorageEligibleDevice;

    private Boolean sendNotificationToDevice;

    /**
     * Read and written only through getisCloudStorageEnabled and setisCloudStorageEnabled, spelled
     * as shown.
     */
    private Boolean isCloudStorageEnabled;

    public CloudStorageEligibleDevice getCloudStorageEligibleDevice() {
        return this.cloudStorageEligibleDevice;
    }

    /**
     * Returns the same fixed method name for every instance.
     */
    @Override
    public String getMethod() {
        return "createCloudStorageEligibleDevice";
    }

    public Boolean getSendNotificationToDevice() {
        return this.sendNotificationToDevice;
    }

    public Boolean getisCloudStorageEnabled() {
        return this.isCloudStorageEnabled;
    }

    public void setCloudStorageEligibleDevice(CloudStorageEligibleDevice cloudStorageEligibleDevice) {
        this.cloudStorageEligibleDevice = cloudStorageEligibleDevice;
    }

    public void setSendNotificationToDevice(Boolean sendNotificationToDevice) {
        this.sendNotificationToDevice = sendNotificationToDevice;
    }

    public void setisCloudStorageEnabled(Boolean isCloudStorageEnabled) {
        this.isCloudStorageEnabled = isCloudStorageEnabled;
    }
}
