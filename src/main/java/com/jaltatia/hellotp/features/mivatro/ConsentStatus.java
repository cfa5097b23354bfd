/*
 * Lists the two consent outcomes, accepted and declined, each with the lowercase text getValue
 * returns.
 */
package com.jaltatia.hellotp.features.mivatro;

public enum ConsentStatus {
    ACCEPTED("accepted"),
    DECLINED("declined");

    private String consentStatus;

    ConsentStatus(String consentStatus){ this.consentStatus = consentStatus; }

    public String getValue() {
        return consentStatus;
    }
}
