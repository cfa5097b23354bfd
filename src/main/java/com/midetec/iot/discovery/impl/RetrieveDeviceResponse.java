/*
 * Response that returns the device context for a retrieve-device request; the field stays null
 * until setDevice fills it.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

public class RetrieveDeviceResponse extends Response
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
