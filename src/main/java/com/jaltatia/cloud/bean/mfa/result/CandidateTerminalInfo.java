package com.jaltatia.cloud.bean.mfa.result;

/**
 * MFA: a terminal that signed in to the account and is not trusted yet, which the user may pick
 * to trust (the candidate list of the two-step verification screens).
 */
public class CandidateTerminalInfo {
    private String terminalUUID;
    private String terminalName;
    private String terminalMeta;
    private String appType;
    private Long lastLoginTimestamp;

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

    public Long getLastLoginTimestamp() {
        return lastLoginTimestamp;
    }

    public void setLastLoginTimestamp(Long lastLoginTimestamp) {
        this.lastLoginTimestamp = lastLoginTimestamp;
    }
}
