/*
 * Pairs a CSR string with a user token for a certificate request; fill it through the setters or
 * through the two-argument constructor.
 */
package com.jaltatia.nbu.bean.cert;

public class NocCertificateParams {

    private String csr;
    private String userToken;

    public NocCertificateParams() {
    }

    public String getCsr() {
        return csr;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setCsr(String csr) {
        this.csr = csr;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Takes the token first and the CSR second, the reverse of the field order.
     */
    public NocCertificateParams(String userToken, String csr) {
        this.userToken = userToken;
        this.csr = csr;
    }
}
