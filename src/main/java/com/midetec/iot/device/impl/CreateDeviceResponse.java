/*
 * Response wrapping one DeviceContextImpl; getDevice returns null unless setDevice has been
 * called.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

public class CreateDeviceResponse extends Response {
    private DeviceContextImpl device;

    public DeviceContextImpl getDevice() {
        return device;
    }

    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }
}
