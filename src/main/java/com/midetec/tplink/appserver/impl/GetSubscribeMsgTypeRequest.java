/*
 * Holds the app type and push token that identify the subscriber. Both start null and change only
 * through the setters, and getMethod returns a constant name.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Asks which message types this push token is subscribed to.
 */
public class GetSubscribeMsgTypeRequest extends AppServerRequest
{
    private String appType;
    private String deviceToken;

    public String getAppType()
    {
        return appType;
    }

    public void setAppType(String appType)
    {
        this.appType = appType;
    }

    public String getDeviceToken()
    {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken)
    {
        this.deviceToken = deviceToken;
    }

    @Override
    public String getMethod()
    {
        return "getSubscribeMsgType";
    }
}
