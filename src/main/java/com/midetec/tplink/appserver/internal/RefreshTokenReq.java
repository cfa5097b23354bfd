/*
 * Holds three strings, appType, refreshToken and terminalUUID, each null until set; no accessor
 * checks their format.
 */
package com.midetec.tplink.appserver.internal;

class RefreshTokenReq {
    private String appType;
    private String refreshToken;
    /**
     * Any String is accepted, because the class does not check that the value is a UUID.
     */
    private String terminalUUID;

    public String getAppType() {
        return this.appType;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getTerminalUUID() {
        return this.terminalUUID;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }
}
