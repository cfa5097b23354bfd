/*
 * Request named "setLoginCredentials" carrying a username and a password as plain Strings. The
 * getters return the stored values unchanged.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setLoginCredentials" call.
 */
public class SetLoginCredentialsRequest extends Request {

    private String password;
    private String username;

    @Override
    public String getMethod() {
        return "setLoginCredentials";
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
