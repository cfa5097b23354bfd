/*
 * Holds appUrl, tcspInfo and a boxed tcspStatus, matching HelloCloudRes field for field; all three
 * start null.
 */
package com.midetec.tplink.appserver.internal;

class RegisterRes {

    private String appUrl;
    private String tcspInfo;
    /**
     * Integer, not int, so a missing status reads back as null.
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
