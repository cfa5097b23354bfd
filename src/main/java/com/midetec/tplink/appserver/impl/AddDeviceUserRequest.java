/*
 * A plain holder for three nullable strings set through setters; getMethod gives the method name
 * addDeviceUser that identifies the call.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Shares a device: the owner adds another account as a user of it.
 */
public class AddDeviceUserRequest extends AppServerRequest
{
    /**
     * deviceId names the shared device; ownerEmail and userEmail hold the owner's and the added
     * account's emails as given, unchecked here.
     */
    private String deviceId;
    private String ownerEmail;
    private String userEmail;

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getOwnerEmail()
    {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail)
    {
        this.ownerEmail = ownerEmail;
    }

    public String getUserEmail()
    {
        return userEmail;
    }

    public void setUserEmail(String userEmail)
    {
        this.userEmail = userEmail;
    }

    @Override
    public String getMethod()
    {
        return "addDeviceUser";
    }
}
