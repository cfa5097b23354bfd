package com.midetec.tplink.appserver.impl;

/**
 * The raw data a device answered through the cloud.
 */
public class PassthroughResponse extends AppServerResponse
{
    private String responseData;

    public String getResponseData()
    {
        return responseData;
    }

    public void setResponseData(String responseData)
    {
        this.responseData = responseData;
    }
}
