/*
 * Request body for the app server's checkMFACodeAndLogin method. It carries the account name, the
 * MFA process id and type, the entered code, the app type and the details of the terminal. Gson's
 * SerializedName gives the two MFA fields the wire names MFAProcessId and MFAType, while the other
 * fields go out under their own names.
 */
package com.midetec.tplink.appserver.impl;

import com.google.gson.annotations.SerializedName;

public class CheckMFACodeAndLoginRequest extends AppServerRequest {

    private String cloudUserName;

    /**
     * Without this annotation Gson would write the key mFAProcessId.
     */
    @SerializedName("MFAProcessId")
    private String mFAProcessId;

    /**
     * A primitive int, so an unset type is sent as 0 rather than left out.
     */
    @SerializedName("MFAType")
    private int mFAType;

    private String code;

    private String appType;

    private String terminalUUID;

    private String terminalName;

    private String terminalMeta;

    /**
     * A primitive boolean, so it is sent as false when never set.
     */
    private boolean terminalBindEnabled;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    /**
     * The accessor names keep the field's lowercase m prefix; they have no effect on the wire
     * names, which come from the annotations.
     */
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

    @Override
    public String getMethod() {
        return "checkMFACodeAndLogin";
    }
}
