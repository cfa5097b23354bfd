/*
 * Collects seven fields describing the terminal, the app and its push token, each settable on its
 * own and null until set; getMethod returns the fixed postPushInfo name. No field depends on
 * another, so they can be set in any order.
 */
package com.midetec.tplink.appserver.impl;

/**
 * Registers this terminal's push token with the cloud.
 */
public class PostPushInfoRequest extends AppServerRequest
{
    private String mobileType;
    /**
     * The only numeric field, boxed as Integer so an unset version code stays null instead of 0.
     */
    private Integer versionCode;
    private String appPackageName;
    /**
     * The push token, under the same field name the subscribe-message-type query uses.
     */
    private String deviceToken;
    private String appType;
    private String locale;
    /**
     * Named terminalUUID here, while the login and refresh requests call their terminal field
     * terminalId.
     */
    private String terminalUUID;

    public String getMobileType()
    {
        return mobileType;
    }

    public void setMobileType(String mobileType)
    {
        this.mobileType = mobileType;
    }

    public Integer getVersionCode()
    {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode)
    {
        this.versionCode = versionCode;
    }

    public String getAppPackageName()
    {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName)
    {
        this.appPackageName = appPackageName;
    }

    public String getDeviceToken()
    {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken)
    {
        this.deviceToken = deviceToken;
    }

    public String getAppType()
    {
        return appType;
    }

    public void setAppType(String appType)
    {
        this.appType = appType;
    }

    public String getLocale()
    {
        return locale;
    }

    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    public String getTerminalUUID()
    {
        return terminalUUID;
    }

    public void setTerminalUUID(String terminalUUID)
    {
        this.terminalUUID = terminalUUID;
    }

    @Override
    public String getMethod()
    {
        return "postPushInfo";
    }
}
