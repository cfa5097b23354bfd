/*
 * Outgoing key exchange request. Both constructors fix the sub method to "noc_kex". The user name,
 * encryption list, user public key and session id are carried as fields, the last two under
 * "user_pk" and "stok". The no-arg constructor with setters suits Gson; the four-argument one
 * fills every field at once.
 */
package com.jaltatia.tls.codec.noc.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NocKexParams extends NocBean {

    private String username;

    private List<String> encryption;

    @SerializedName("user_pk")
    private String userPublicKey;

    /**
     * The session id goes out under the short key "stok", the same key NocProofResult reads its
     * session id from.
     */
    @SerializedName("stok")
    private String sessionId;

    public NocKexParams() {
        super(NocBean.METHOD_TLA_NOC_KEX);
    }

    public List<String> getEncryption() {
        return encryption;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserPublicKey() {
        return userPublicKey;
    }

    public String getUsername() {
        return username;
    }

    public void setEncryption(List<String> encryption) {
        this.encryption = encryption;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserPublicKey(String userPublicKey) {
        this.userPublicKey = userPublicKey;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Stores the given references as they are, list included, so later changes to the caller's
     * list show in this message.
     */
    public NocKexParams(String username, List<String> encryption, String userPublicKey, String sessionId) {
        super(NocBean.METHOD_TLA_NOC_KEX);
        this.username = username;
        this.encryption = encryption;
        this.userPublicKey = userPublicKey;
        this.sessionId = sessionId;
    }
}
