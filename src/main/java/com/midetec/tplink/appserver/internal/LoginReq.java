/*
 * Collects the credentials and the terminal description for a login, one setter per field. With no
 * getters, only reflection on the fields can read them. Every field starts as null and keeps that
 * value until its setter is called.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params for logging in with user name and password.
 */
class LoginReq {
    private String cloudUserName;
    private String cloudPassword;
    private String appType;
    private String terminalUUID;
    private String platform;
    private String appVersion;
    /**
     * This is a boxed Boolean, so a caller that never sets it leaves null here. Null is a third
     * state, different from an explicit false.
     */
    private Boolean refreshTokenNeeded;
    private String terminalName;
    private String terminalMeta;

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRefreshTokenNeeded(Boolean refreshTokenNeeded) {
        this.refreshTokenNeeded = refreshTokenNeeded;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setTerminalMeta(String terminalMeta) {
        this.terminalMeta = terminalMeta;
    }
}
