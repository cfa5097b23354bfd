/*
 * Mutable data holder pairing a privacy code with its status value, used as one entry of an
 * agreement status list. toString prints both fields for logging.
 */
package com.jaltatia.iot.privacypolicy.network.bean.common;

public class AgreementStatus {
    private int privacyCode;
    private int status;

    public int getPrivacyCode() {
        return privacyCode;
    }

    public int getStatus() {
        return status;
    }

    public void setPrivacyCode(int privacyCode) {
        this.privacyCode = privacyCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AgreementStatus{" +
                "privacyCode=" + privacyCode +
                ", status=" + status +
                '}';
    }
}
