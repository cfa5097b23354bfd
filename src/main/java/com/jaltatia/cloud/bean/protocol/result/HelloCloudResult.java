/*
 * Holds the three reply fields, each with a getter and a setter.
 */
package com.jaltatia.cloud.bean.protocol.result;

/**
 * Reply of helloCloud: the app url, protocol info and the cloud's protocol status.
 */
public class HelloCloudResult {
    private String appUrl;
    private String tcspInfo;
    /**
     * This is a boxed Integer, so null means no status was given, which differs from 0. Unboxing a
     * null into an int throws NullPointerException.
     */
    private Integer tcspStatus;

    public String getAppUrl() {
        return appUrl;
    }

    public String getTcspInfo() {
        return tcspInfo;
    }

    public Integer getTcspStatus() {
        return tcspStatus;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setTcspInfo(String tcspInfo) {
        this.tcspInfo = tcspInfo;
    }

    public void setTcspStatus(Integer tcspStatus) {
        this.tcspStatus = tcspStatus;
    }
}
