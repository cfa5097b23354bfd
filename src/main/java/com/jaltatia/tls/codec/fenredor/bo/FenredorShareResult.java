/*
 * Holds what Gson reads from the JSON answer to the "pake_share" step: the CA root and
 * intermediate certificates, the DAC proof, the device confirm value, a session id with its
 * expiry, and a start sequence. Gson fills each field through its SerializedName key, and callers
 * read or overwrite the values through plain getters and setters.
 */
package com.jaltatia.tls.codec.fenredor.bo;

import com.google.gson.annotations.SerializedName;

/**
 * Response bean for the "pake_share" step; the name is passed to the FenredorBean constructor and
 * fields map to JSON keys through Gson's SerializedName.
 */
public class FenredorShareResult extends FenredorBean {

    public FenredorShareResult() {
        // Gson uses this no-arg constructor when it builds the bean, so deserialized objects also
        // carry the step name.
        super("pake_share");
    }

    /**
     * 签发dev证书的CA根证书
     */
    @SerializedName("dac_ca")
    private String dacCa;

    /**
     * 签发dev证书的CA中间证书
     */
    @SerializedName("dac_ica")
    private String dacIca;

    /**
     * DAC证明
     */
    @SerializedName("dac_proof")
    private String dacProof;

    /**
     * Dev Confirm
     */
    @SerializedName("dev_confirm")
    private String devConfirm;

    /**
     * 会话过期时间
     */
    @SerializedName("expired")
    private int sessionExpired;

    /**
     * 会话ID
     */
    @SerializedName("stok")
    private String sessionId;

    /**
     * Start Seq
     */
    @SerializedName("start_seq")
    private Integer startSeq;

    public String getDacCa() {
        return dacCa;
    }

    public String getDacIca() {
        return dacIca;
    }

    public String getDacProof() {
        return dacProof;
    }

    public String getDevConfirm() {
        return devConfirm;
    }

    /**
     * A missing "expired" key leaves this primitive at 0, so an absent expiry reads the same as an
     * expiry of zero.
     */
    public int getSessionExpired() {
        return sessionExpired;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * A missing "start_seq" key yields null here, so unboxing the result without a null check
     * throws NullPointerException.
     */
    public Integer getStartSeq() {
        return startSeq;
    }

    public void setDacCa(String dacCa) {
        this.dacCa = dacCa;
    }

    public void setDacIca(String dacIca) {
        this.dacIca = dacIca;
    }

    public void setDacProof(String dacProof) {
        this.dacProof = dacProof;
    }

    public void setDevConfirm(String devConfirm) {
        this.devConfirm = devConfirm;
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
}
