package com.jaltatia.libtpgoogleassistant.bean.result;

/**
 * Result of getAuthCode: the authorization code handed back to the assistant app.
 */
public class AuthCodeResult {
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
