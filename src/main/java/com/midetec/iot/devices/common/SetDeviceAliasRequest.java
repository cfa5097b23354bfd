/*
 * Requests that a device be renamed to the given alias.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * New name of a device.
 */
public class SetDeviceAliasRequest extends Request {

    /**
     * Sent as given: this class does not trim or check it, and null stays null.
     */
    private String alias;

    @Override
    public String getMethod() {
        return "setDeviceAlias";
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
