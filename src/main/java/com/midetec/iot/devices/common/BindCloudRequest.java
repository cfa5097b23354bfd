/*
 * Carries a username and password for the "bindCloud" call; unlike AccountSyncRequest, it holds
 * them as given rather than in hashed form, and the getters return the values as set.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Cloud account a device is to be bound to.
 */
public class BindCloudRequest extends Request {

    private String username;
    private String password;

    @Override
    public String getMethod() {
        return "bindCloud";
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
