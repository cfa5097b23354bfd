/*
 * Carries the three strings of an authentication request: app type, terminal UUID and token.
 */
package com.jaltatia.iot.cloud.bean.auth.params;

public class AuthParams {

    private String appType;
    private String terminalUUID;
    private String token;

    /**
     * Leaves all three fields null until the setters run. The three-argument constructor below
     * sets them all in one call.
     */
    public AuthParams() {
    }

    public String getAppType() {
        return appType;
    }

    public String getTerminalUUID() {
        return terminalUUID;
    }

    public String getToken() {
        return token;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AuthParams(String appType, String terminalUUID, String token) {
        this.appType = appType;
        this.terminalUUID = terminalUUID;
        this.token = token;
    }
}
