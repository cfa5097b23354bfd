/*
 * Sends one refresh token under the method name accessToken; the token is null until
 * setRefreshToken is called, and nothing here checks it.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "accessToken" call.
 */
public class AccessTokenRequest extends Request {

    private String refreshToken;

    @Override
    public String getMethod() {
        return "accessToken";
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
