/*
 * Response carrying one password string from the dual guest wireless call, stored as set and null
 * until then.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "setGuestWirelessDual" call.
 */
public class SetGuestWirelessDualResponse extends Response {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
