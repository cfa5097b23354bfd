/*
 * Device's "noc_proof" reply as read by Gson. It holds an encrypted device proof with its tag, an
 * expiry, a session id under "stok" and an optional start sequence. getRawDevProof turns the
 * encrypted proof and tag into a NocDevProofBean using the caller's session keys.
 */
package com.jaltatia.tls.codec.noc.bo;

import security.session.SessionKeys;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.security.cipher.SecEncryptor;
import com.jaltatia.tls.session.CryptoUtils;

/**
 * TLA Spake2+ protocol over BLE for NOC . `noc_proof` message
 */
public class NocProofResult extends NocBean {

    @SerializedName("dev_proof_encrypt")
    private String devProof;

    @SerializedName("expired")
    private int sessionExpired;

    @SerializedName("stok")
    private String sessionId;

    /**
     * Boxed Integer, so it is null when "start_seq" is missing, whereas sessionExpired falls back
     * to 0.
     */
    @SerializedName("start_seq")
    private Integer startSeq;

    private String tag;

    public NocProofResult() {
        super(NocBean.METHOD_TLA_NOC_PROOF);
    }

    public String getDevProof() {
        return devProof;
    }

    /**
     * Decrypts the encrypted {@link #devProof}.
     *
     * @return The raw devProof
     */
    public NocDevProofBean getRawDevProof(SessionKeys sessionKeys) {
        // Base64-decodes both devProof and tag and wraps them in an EncryptionResult. The result
        // of its concat is handed, with the value 1, to the cipher from the given session keys.
        // Both fields must be set before this call.
        byte[] plaintext = sessionKeys.getCipher().decrypt(new SecEncryptor.EncryptionResult(
                org.bouncycastle.util.encoders.Base64.decode(getDevProof()),
                org.bouncycastle.util.encoders.Base64.decode(getTag())).concat(), 1);
        // Reads the decrypted bytes as JSON text and maps them onto NocDevProofBean with the
        // shared CryptoUtils.GSON instance.
        return CryptoUtils.GSON.fromJson(new String(plaintext), NocDevProofBean.class);
    }

    public int getSessionExpired() {
        return sessionExpired;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer getStartSeq() {
        return startSeq;
    }

    public String getTag() {
        return tag;
    }

    public void setDevProof(String devProof) {
        this.devProof = devProof;
    }

    public void setSessionExpired(int sessionExpired) {
        this.sessionExpired = sessionExpired;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartSeq(Integer startSeq) {
        this.startSeq = startSeq;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
