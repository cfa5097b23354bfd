package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

/**
 * TODO-DOC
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
