/*
 * Holds two strings, appType and deviceToken, which plain accessors set and read without checks;
 * both start null.
 */
package com.midetec.tplink.appserver.internal;

class GetSubscribeMsgTypeReq {

    private String appType;
    private String deviceToken;

    public String getAppType() {
        return appType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
