/*
 * Gathers the user name and password with the platform, app type and version, and the terminal's
 * UUID, name and meta; there are only setters, so a caller fills each field one by one before the
 * body is sent.
 */
package com.jaltatia.cloud.bean.account.params;

/**
 * Body of the v2 account login: credentials plus the app and terminal that log in.
 */
public class LoginV2Params {
    /**
     * No getters exist here; any field whose setter is never called stays null.
     */
    private String cloudUserName;
    private String cloudPassword;
    private String platform;
    private String appType;
    private String appVersion;
    private String terminalUUID;
    private String terminalName;
    private String terminalMeta;

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setTerminalMeta(String terminalMeta) {
        this.terminalMeta = terminalMeta;
    }
}
