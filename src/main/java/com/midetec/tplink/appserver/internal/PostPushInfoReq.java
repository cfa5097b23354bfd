/*
 * Registers this terminal's push token together with the app and locale details, all set through
 * setters. The fields have no getters, so they are read only by reflection; unset ones stay null.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params registering the push token of this terminal.
 */
class PostPushInfoReq {
    private String mobileType;
    /**
     * This is a boxed Integer, so an unset version code stays null instead of becoming 0.
     */
    private Integer versionCode;
    private String appPackageName;
    private String deviceToken;
    private String appType;
    private String locale;
    private String terminalUUID;

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }
}
