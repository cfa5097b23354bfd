package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

/**
 * Holds the device context produced by a cloud-status update; it is null until set.
 */
public class UpdateCloudStatusResponse extends Response {
    private DeviceContextImpl device;

    /**
     * @return the device
     */
    public DeviceContextImpl getDevice() {
        return device;
    }

    /**
     * @param device the device to set
     */
    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }
}
