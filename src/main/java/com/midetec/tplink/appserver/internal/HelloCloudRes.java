/*
 * Holds appUrl, tcspInfo and a boxed tcspStatus, each null until set; the same three fields appear
 * in RegisterRes.
 */
package com.midetec.tplink.appserver.internal;

class HelloCloudRes {

    private String appUrl;
    private String tcspInfo;
    /**
     * Boxed Integer, so an absent status stays null rather than becoming zero.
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
