/*
 * Wraps one token under the method name auth; it stays null until setToken, and nothing here
 * validates it.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "auth" call.
 */
public class AuthRequest extends Request {

    private String token;

    @Override
    public String getMethod() {
        return "auth";
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
