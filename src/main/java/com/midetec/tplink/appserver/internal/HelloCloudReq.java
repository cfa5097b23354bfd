/*
 * Carries the four string values of the hello handshake, each set through its own setter. Nothing
 * here reads them back, so only reflection on the fields can read them, and an unset field stays
 * null.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params of the hello handshake with the cloud.
 */
class HelloCloudReq {
    private String appType;
    private String appPackageName;
    private String tcspVer;
    private String terminalUUID;

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setTcspVer(String tcspVer) {
        this.tcspVer = tcspVer;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }
}
