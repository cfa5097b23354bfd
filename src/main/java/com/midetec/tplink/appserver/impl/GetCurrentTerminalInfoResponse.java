/*
 * Response describing one terminal: its UUID, name, meta string and app type, when it was bound
 * and last logged in, the last login IP and region, and whether it is bound. All of these are
 * plain fields filled from the reply, with no logic of their own.
 */
package com.midetec.tplink.appserver.impl;

public class GetCurrentTerminalInfoResponse extends AppServerResponse {

    private String terminalUUID;
    private String terminalName;
    private String terminalMeta;
    private String appType;
    /**
     * Both timestamps are primitive longs, so an omitted time reads as 0 and cannot be told apart
     * from a real 0.
     */
    private long bindTimestamp;
    private long lastLoginTimestamp;
    /**
     * Kept as the strings received, with no parsing or checks.
     */
    private String lastLoginIp;
    private String lastLoginRegion;
    /**
     * In this class terminalBound has only a setter, so its value can be read only by code that
     * reaches the field directly, such as a reflective serializer.
     */
    private boolean terminalBound;

    public String getTerminalUUID() {
        return terminalUUID;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getTerminalMeta() {
        return terminalMeta;
    }

    public void setTerminalMeta(String terminalMeta) {
        this.terminalMeta = terminalMeta;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setTerminalBound(boolean terminalBound) {
        this.terminalBound = terminalBound;
    }

    public long getBindTimestamp() {
        return bindTimestamp;
    }

    public void setBindTimestamp(long bindTimestamp) {
        this.bindTimestamp = bindTimestamp;
    }

    public long getLastLoginTimestamp() {
        return lastLoginTimestamp;
    }

    public void setLastLoginTimestamp(long lastLoginTimestamp) {
        this.lastLoginTimestamp = lastLoginTimestamp;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public String getLastLoginRegion() {
        return lastLoginRegion;
    }

    public void setLastLoginRegion(String lastLoginRegion) {
        this.lastLoginRegion = lastLoginRegion;
    }
}
