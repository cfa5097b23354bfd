/*
 * Request for the createDevice operation; it carries one DeviceContextImpl through a plain getter
 * and setter and performs no checks on it.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;

public class CreateDeviceRequest extends Request {
    private DeviceContextImpl device;

    @Override
    public String getMethod() {
        return "createDevice";
    }

    public DeviceContextImpl getDevice() {
        return device;
    }

    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }
}
