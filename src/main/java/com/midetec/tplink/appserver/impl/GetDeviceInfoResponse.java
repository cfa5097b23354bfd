/*
 * Result of a device info query, holding one DeviceContextImpl that stays null until setDevice is
 * called.
 */
package com.midetec.tplink.appserver.impl;

import com.midetec.iot.context.DeviceContextImpl;

public class GetDeviceInfoResponse extends AppServerResponse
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
