/*
 * Request body for updating one agreement: a privacy code plus the agree choice.
 */
package com.jaltatia.iot.privacypolicy.network.bean.params;

public class UpdateAgreementParams {
    /**
     * Boxed, so it stays null when never set, and toString then prints agree=null.
     */
    private Boolean agree;
    private int privacyCode;

    public Boolean getAgree() {
        return agree;
    }

    public int getPrivacyCode() {
        return privacyCode;
    }

    public void setAgree(Boolean agree) {
        this.agree = agree;
    }

    public void setPrivacyCode(int privacyCode) {
        this.privacyCode = privacyCode;
    }

    @Override
    public String toString() {
        return "UpdateAgreementParams{" +
                "privacyCode=" + privacyCode +
                ", agree=" + agree +
                '}';
    }
}
