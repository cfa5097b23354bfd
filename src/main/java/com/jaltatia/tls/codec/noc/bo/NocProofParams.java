/*
 * Outgoing "noc_proof" message holding an encrypted user proof, sent under "user_proof_encrypt",
 * and a tag under "tag". Both constructors fix the sub method.
 */
package com.jaltatia.tls.codec.noc.bo;

import com.google.gson.annotations.SerializedName;

/**
 * TLA Spake2+ protocol over BLE for NOC . `noc_proof` message
 */
public class NocProofParams extends NocBean {

    @SerializedName("user_proof_encrypt")
    private String userProof;
    private String tag;

    public NocProofParams() {
        super(NocBean.METHOD_TLA_NOC_PROOF);
    }

    public String getTag() {
        return tag;
    }

    public String getUserProof() {
        return userProof;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserProof(String userProof) {
        this.userProof = userProof;
    }

    /**
     * Takes the proof and tag as already encoded strings; no encryption happens here.
     */
    public NocProofParams(String userProof, String tag) {
        super(NocBean.METHOD_TLA_NOC_PROOF);
        this.userProof = userProof;
        this.tag = tag;
    }
}
