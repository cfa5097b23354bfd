/*
 * Request that carries one device context to be deleted and identifies itself to its receiver by
 * the method name deleteDevice.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;

public class DeleteDeviceRequest extends Request
{
    /**
     * Stays null until setDevice is called.
     */
    private DeviceContextImpl device;

    public DeviceContextImpl getDevice()
    {
        return device;
    }

    public void setDevice(DeviceContextImpl device)
    {
        this.device = device;
    }

    @Override
    public String getMethod()
    {
        return "deleteDevice";
    }
}
