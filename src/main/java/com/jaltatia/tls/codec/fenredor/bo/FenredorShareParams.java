/*
 * Request body for the "pake_share" step. It carries the user share, the user confirmation and an
 * optional nonce. The two-argument constructor leaves dacNonce null until its setter is called.
 */
package com.jaltatia.tls.codec.fenredor.bo;

import com.google.gson.annotations.SerializedName;

public class FenredorShareParams extends FenredorBean {

    @SerializedName("user_share")
    private String userShare;

    @SerializedName("user_confirm")
    private String userConfirm;

    @SerializedName("dac_nonce")
    private String dacNonce;

    public FenredorShareParams() {
        super("pake_share");
    }

    public String getDacNonce() {
        return dacNonce;
    }

    public String getUserConfirm() {
        return userConfirm;
    }

    public String getUserShare() {
        return userShare;
    }

    public void setDacNonce(String dacNonce) {
        this.dacNonce = dacNonce;
    }

    public void setUserConfirm(String userConfirm) {
        this.userConfirm = userConfirm;
    }

    public void setUserShare(String userShare) {
        this.userShare = userShare;
    }

    public FenredorShareParams(String userShare, String userConfirm) {
        super("pake_share");
        this.userShare = userShare;
        this.userConfirm = userConfirm;
    }
}
