/*
 * Plain data holder for a login request that submits a verification code. It carries the user
 * name, process id, code, type, terminal identity and bind flag, and app type. Setters store
 * values as given and do no checks. Two fields carry Gson annotations that set their JSON keys.
 */
package com.midetec.tplink.appserver.internal;

import com.google.gson.annotations.SerializedName;

public class CheckMFACodeAndLoginReq {
    private String cloudUserName;
    /**
     * Gson reads and writes this field under the key MFAProcessId rather than the field's own
     * name. Gson works on fields, so the lower-case getter and setter names do not change the
     * JSON.
     */
    @SerializedName(value = "MFAProcessId")
    private String mFAProcessId;
    private String terminalUUID;
    private String terminalName;
    private String terminalMeta;
    /**
     * A primitive, so it is false unless set; a missing value cannot be told apart from false.
     */
    private boolean terminalBindEnabled;
    @SerializedName(value = "MFAType")
    private int mFAType;
    private String code;
    private String appType;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getmFAProcessId() {
        return mFAProcessId;
    }

    public void setmFAProcessId(String mFAProcessId) {
        this.mFAProcessId = mFAProcessId;
    }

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

    public boolean getTerminalBindEnabled() {
        return terminalBindEnabled;
    }

    public void setTerminalBindEnabled(boolean terminalBindEnabled) {
        this.terminalBindEnabled = terminalBindEnabled;
    }

    public int getmFAType() {
        return mFAType;
    }

    public void setmFAType(int mFAType) {
        this.mFAType = mFAType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
