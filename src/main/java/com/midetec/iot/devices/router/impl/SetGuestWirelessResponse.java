/*
 * Response that carries one password string beyond what its Response base holds, set and read
 * through a plain setter and getter.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

public class SetGuestWirelessResponse extends Response {
    String password;

    public SetGuestWirelessResponse() {

    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
