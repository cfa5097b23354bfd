package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

/**
 * Holds the device context that results from an unbind call; it may be null when unset.
 */
public class UnBindDeviceResponse extends Response {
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
