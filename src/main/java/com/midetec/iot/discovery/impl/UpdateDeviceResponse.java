/*
 * Response that returns the device context for an update-device request; the field stays null
 * until setDevice fills it.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

public class UpdateDeviceResponse extends Response
{
    private DeviceContextImpl device;

    public DeviceContextImpl getDevice()
    {
        return device;
    }

    public void setDevice(DeviceContextImpl device)
    {
        this.device = device;
    }
}
