/*
 * Request named "enableGuestWireless" that carries the wireless band as a free-form String.
 * Nothing here checks the value, so any string or null is kept.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class EnableGuestWirelessRequest extends Request {

    private String wirelessBand;

    public String getMethod() {
        return "enableGuestWireless";
    }

    public String getWirelessBand() {
        return wirelessBand;
    }

    public void setWirelessBand(String wirelessBand) {
        this.wirelessBand = wirelessBand;
    }
}
