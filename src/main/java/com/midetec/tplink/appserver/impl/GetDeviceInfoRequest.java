package com.midetec.tplink.appserver.impl;

/**
 * Asks for the cloud record of one device.
 */
public class GetDeviceInfoRequest extends AppServerRequest
{
    private String deviceId;

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    @Override
    public String getMethod()
    {
        return "getDeviceInfo";
    }
}
