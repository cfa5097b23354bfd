/*
 * Holds a certificate and its chain as two strings, each null until its setter runs; nothing here
 * parses or checks them.
 */
package com.jaltatia.nbu.bean.cert;

public class NocCertificateResult {
    private String certificate;
    private String certificateChain;

    public String getCertificate() {
        return certificate;
    }

    public String getCertificateChain() {
        return certificateChain;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setCertificateChain(String certificateChain) {
        this.certificateChain = certificateChain;
    }
}
