/*
 * Decrypted device proof as read from JSON: two certificate strings under "dev_icac" and
 * "dev_noc", plus a proof string. NocProofResult.getRawDevProof builds it from decrypted
 * plaintext.
 */
package com.jaltatia.tls.codec.noc.bo;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.tls.session.CryptoUtils;

import java.security.cert.Certificate;

public class NocDevProofBean {

    @SerializedName("dev_icac")
    private String devIcac;

    @SerializedName("dev_noc")
    private String devNoc;

    private String proof;

    public NocDevProofBean() {
    }

    public String getDevIcac() {
        return devIcac;
    }

    /**
     * Hands the stored string to CryptoUtils.parseCertificate on every call. No parsed certificate
     * is cached, so repeated calls parse again.
     */
    public Certificate getDevIcacCertificate() {
        return CryptoUtils.parseCertificate(devIcac);
    }

    public String getDevNoc() {
        return devNoc;
    }

    public Certificate getDevNocCertificate() {
        return CryptoUtils.parseCertificate(devNoc);
    }

    public String getProof() {
        return proof;
    }

    public void setDevIcac(String devIcac) {
        this.devIcac = devIcac;
    }

    public void setDevNoc(String devNoc) {
        this.devNoc = devNoc;
    }

    public void setProof(String proof) {
        this.proof = proof;
    }
}
