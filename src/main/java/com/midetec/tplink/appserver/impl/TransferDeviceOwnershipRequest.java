/*
 * Request with method name transferDeviceOwnership naming a device and its old and new owner
 * emails. All three are plain strings with no checks, so null, empty or identical emails are
 * passed on exactly as set.
 */
package com.midetec.tplink.appserver.impl;

public class TransferDeviceOwnershipRequest extends AppServerRequest
{
    private String deviceId;

    private String newOwnerEmail;

    private String oldOwnerEmail;

    public String getDeviceId()
    {
        return deviceId;
    }

    @Override
    public String getMethod()
    {
        return "transferDeviceOwnership";
    }

    public String getNewOwnerEmail()
    {
        return newOwnerEmail;
    }

    public String getOldOwnerEmail()
    {
        return oldOwnerEmail;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setNewOwnerEmail(String newOwnerEmail)
    {
        this.newOwnerEmail = newOwnerEmail;
    }

    public void setOldOwnerEmail(String oldOwnerEmail)
    {
        this.oldOwnerEmail = oldOwnerEmail;
    }

}
