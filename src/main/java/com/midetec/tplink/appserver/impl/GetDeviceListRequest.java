/*
 * Both filters are plain strings that stay null when unset, and nothing here limits them to known
 * device types or protocols; getMethod names the call getDeviceList.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Lists the account's cloud devices, optionally narrowed by device type and protocol.
 */
public class GetDeviceListRequest extends AppServerRequest
{
    private String deviceType;
    private String protocol;

    public String getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public String getProtocol()
    {
        return protocol;
    }

    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    @Override
    public String getMethod()
    {
        return "getDeviceList";
    }
}
