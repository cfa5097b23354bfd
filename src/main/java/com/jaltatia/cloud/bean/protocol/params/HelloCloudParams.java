/*
 * A mutable holder of four strings, filled through setters and read back through getters; fields
 * left unset stay null.
 */
package com.jaltatia.cloud.bean.protocol.params;

/**
 * Body of helloCloud: the app's type and package, the protocol version and the terminal's UUID.
 */
public class HelloCloudParams {
    private String appType;
    private String appPackageName;
    /**
     * The protocol version is carried as a string, so it is not parsed or compared here.
     */
    private String tcspVer;
    /**
     * The MFA bodies in this tree carry a field with the same name.
     */
    private String terminalUUID;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getTcspVer() {
        return tcspVer;
    }

    public void setTcspVer(String tcspVer) {
        this.tcspVer = tcspVer;
    }

    public String getTerminalUUID() {
        return terminalUUID;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }
}
