/*
 * Request that unblocks one client named by a MAC address string, with the same single field as
 * the block request; the address is stored unchecked and null until set.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "unblockClient" call.
 */
public class UnblockClientRequest extends Request {

    private String macAddress;

    @Override
    public String getMethod() {
        return "unblockClient";
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
