/*
 * Lists the two consent origins, app and web, each with the lowercase text getValue returns.
 */
package com.jaltatia.hellotp.features.mivatro;

public enum ConsentSource {
    APP("app"),
    WEB("web");

    private String consentSource;

    ConsentSource(String consentSource){ this.consentSource = consentSource; }

    public String getValue() {
        return consentSource;
    }
}
