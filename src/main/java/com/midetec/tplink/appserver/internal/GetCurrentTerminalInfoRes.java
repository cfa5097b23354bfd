/*
 * Describes the terminal making the call: its identity and app type, whether it is bound and when,
 * and where and when it last logged in. Each field is set and read as given, with no checks. The
 * timestamps are primitives that read 0 when never set, while the strings read null.
 */
package com.midetec.tplink.appserver.internal;

public class GetCurrentTerminalInfoRes {
    private String terminalUUID;
    private String terminalName;
    private String terminalMeta;
    private String appType;
    /**
     * False unless set, so an unbound terminal and an unset value look the same.
     */
    private boolean terminalBound;
    /**
     * Only meaningful when terminalBound is true; otherwise it stays 0 unless a caller sets it.
     */
    private long bindTimestamp;
    /**
     * Primitive long; reads 0 if the terminal has no recorded login.
     */
    private long lastLoginTimestamp;
    /**
     * Null until set; kept as text with no format check.
     */
    private String lastLoginIp;
    private String lastLoginRegion;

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

    /**
     * Boolean accessor named with "is", while the other accessors here use "get".
     */
    public boolean isTerminalBound() {
        return terminalBound;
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
