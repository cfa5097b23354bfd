package com.midetec.tplink.appserver.impl;

/**
 * Asks for the users a device is shared with.
 */
public class GetDeviceUserInfoRequest extends AppServerRequest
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
        return "getDeviceUserInfo";
    }
}
