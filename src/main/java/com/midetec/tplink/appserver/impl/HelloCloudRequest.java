/*
 * Bundles four string fields naming the app, its package, a tcspVer value and the terminal, each
 * null until set; getMethod returns the fixed name of this first call.
 */
package com.midetec.tplink.appserver.impl;

/**
 * First call to the cloud: names the app and terminal and asks for the app url.
 */
public class HelloCloudRequest extends AppServerRequest
{
    private String appType;
    private String appPackageName;
    /**
     * Kept as an opaque string; nothing here checks or parses it.
     */
    private String tcspVer;
    private String terminalId;

    public String getAppType()
    {
        return appType;
    }

    public void setAppType(String appType)
    {
        this.appType = appType;
    }

    public String getAppPackageName()
    {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName)
    {
        this.appPackageName = appPackageName;
    }

    public String getTcspVer()
    {
        return tcspVer;
    }

    public void setTcspVer(String tcspVer)
    {
        this.tcspVer = tcspVer;
    }

    public String getTerminalId()
    {
        return terminalId;
    }

    public void setTerminalId(String terminalId)
    {
        this.terminalId = terminalId;
    }

    /**
     * Constant method name, independent of the field values.
     */
    @Override
    public String getMethod()
    {
        return "helloCloud";
    }
}
