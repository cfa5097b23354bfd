/*
 * Request that blocks one client, named by the MAC address string set here; the address is passed
 * on without any format check and is null until set.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "blockClient" call.
 */
public class BlockClientRequest extends Request {

    private String macAddress;

    @Override
    public String getMethod() {
        return "blockClient";
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
