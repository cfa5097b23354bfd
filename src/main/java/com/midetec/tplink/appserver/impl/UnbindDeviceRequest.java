/*
 * Pairs the device id with the account email as plain strings, each null until set, and returns
 * the constant unbindDevice method name; nothing here checks either value.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Unbinds a device from the account.
 */
public class UnbindDeviceRequest extends AppServerRequest
{
    private String deviceId;
    private String email;

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    @Override
    public String getMethod()
    {
        return "unbindDevice";
    }
}
