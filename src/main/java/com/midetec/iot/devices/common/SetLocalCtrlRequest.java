/*
 * Request reporting the method name "setLocalCtrl" that bundles a password string, a shared token
 * and a PakeVerify holder.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class SetLocalCtrlRequest extends Request {

    private String pakePassword;
    private String sharedToken;
    private PakeVerify pakeVerify;

    /**
     * The only constructor, so every instance starts with all three values supplied; each is
     * stored as given without checks, and the setters can replace them later.
     */
    public SetLocalCtrlRequest(String pakePassword, String sharedToken, PakeVerify pakeVerify) {
        this.pakePassword = pakePassword;
        this.sharedToken = sharedToken;
        this.pakeVerify = pakeVerify;
    }

    @Override
    public String getMethod() {
        return "setLocalCtrl";
    }


    public String getPakePassword() {
        return pakePassword;
    }

    public PakeVerify getPakeVerify() {
        return pakeVerify;
    }

    public String getSharedToken() {
        return sharedToken;
    }

    public void setPakePassword(String pakePassword) {
        this.pakePassword = pakePassword;
    }

    public void setPakeVerify(PakeVerify pakeVerify) {
        this.pakeVerify = pakeVerify;
    }

    public void setSharedToken(String sharedToken) {
        this.sharedToken = sharedToken;
    }
}
