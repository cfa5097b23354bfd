/*
 * Pairs a target device id with an opaque request payload string. The payload is stored exactly as
 * given, with no parsing, and getMethod returns the fixed passthrough name.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Sends raw request data to a device through the cloud.
 */
public class PassthroughRequest extends AppServerRequest
{
    private String deviceId;
    private String requestData;

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getRequestData()
    {
        return requestData;
    }

    public void setRequestData(String requestData)
    {
        this.requestData = requestData;
    }

    @Override
    public String getMethod()
    {
        return "passthrough";
    }
}
