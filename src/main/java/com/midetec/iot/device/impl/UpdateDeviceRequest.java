/*
 * Request that reports "updateDevice" and carries a DeviceContextImpl to write plus a syncedOn
 * value. Both fields are null until their setters run, and no check in this class requires either
 * one.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;

public class UpdateDeviceRequest extends Request {
    private DeviceContextImpl device;
    /**
     * A boxed Long, left null when the caller never sets it.
     */
    private Long syncedOn;

    /**
     * @return the device
     */
    public DeviceContextImpl getDevice() {
        return device;
    }

    @Override
    public String getMethod() {
        return "updateDevice";
    }

    public Long getSyncedOn() {
        return this.syncedOn;
    }
    /**
     * @param device the device to set
     */
    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }

    public void setSyncedOn(Long syncedOn) {
        this.syncedOn = syncedOn;
    }
}
