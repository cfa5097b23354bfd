/*
 * User-side counterpart of NocDevProofBean, with certificate strings under "user_noc" and
 * "user_icac" and a proof string. It only holds the strings and has no certificate parsing
 * helpers. The three-argument constructor fills all fields; the empty one suits Gson.
 */
package com.jaltatia.tls.codec.noc.bo;

import com.google.gson.annotations.SerializedName;

public class NocUserProofBean {

    @SerializedName("user_noc")
    private String userNoc;

    @SerializedName("user_icac")
    private String userIcac;

    private String proof;

    public NocUserProofBean() {
    }

    public String getProof() {
        return proof;
    }

    public String getUserIcac() {
        return userIcac;
    }

    public String getUserNoc() {
        return userNoc;
    }

    public void setProof(String proof) {
        this.proof = proof;
    }

    public void setUserIcac(String userIcac) {
        this.userIcac = userIcac;
    }

    public void setUserNoc(String userNoc) {
        this.userNoc = userNoc;
    }

    public NocUserProofBean(String userNoc, String userIcac, String proof) {
        this.userNoc = userNoc;
        this.userIcac = userIcac;
        this.proof = proof;
    }
}
