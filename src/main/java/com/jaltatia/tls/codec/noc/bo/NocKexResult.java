/*
 * Device's reply to "noc_kex". It carries a device public key under "dev_pk", a single encryption
 * name where the request sends a list, and an expiry under "expired".
 */
package com.jaltatia.tls.codec.noc.bo;

import com.google.gson.annotations.SerializedName;

public class NocKexResult extends NocBean {

    @SerializedName("dev_pk")
    private String devPublicKey;

    private String encryption;

    /**
     * A primitive int, so when the JSON lacks "expired" Gson leaves it at 0 rather than null.
     */
    @SerializedName("expired")
    private int sessionExpired;

    public NocKexResult() {
        super(NocBean.METHOD_TLA_NOC_KEX);
    }

    public String getDevPublicKey() {
        return devPublicKey;
    }

    public String getEncryption() {
        return encryption;
    }

    public int getSessionExpired() {
        return sessionExpired;
    }

    public void setDevPublicKey(String devPublicKey) {
        this.devPublicKey = devPublicKey;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setSessionExpired(int sessionExpired) {
        this.sessionExpired = sessionExpired;
    }
}
