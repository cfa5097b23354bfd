/*
 * Result of the helloCloud call: an app URL plus tcspInfo text and a tcspStatus code. tcspStatus
 * is an Integer, so it reads null until set; check it before unboxing.
 */
package com.midetec.tplink.appserver.impl;

public class HelloCloudResponse extends AppServerResponse
{
    private String appUrl;
    private String tcspInfo;
    private Integer tcspStatus;

    public String getAppUrl()
    {
        return appUrl;
    }

    public String getTcspInfo()
    {
        return tcspInfo;
    }

    public Integer getTcspStatus()
    {
        return tcspStatus;
    }

    public void setAppUrl(String appUrl)
    {
        this.appUrl = appUrl;
    }

    public void setTcspInfo(String tcspInfo)
    {
        this.tcspInfo = tcspInfo;
    }

    public void setTcspStatus(Integer tcspStatus)
    {
        this.tcspStatus = tcspStatus;
    }

}
