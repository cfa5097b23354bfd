/*
 * Request named "getGuestWireless" that carries the wireless band as a free-form String. Nothing
 * here checks it, so null or any text is kept.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class GetGuestWirelessRequest extends Request {

    private String wirelessBand;

    public String getMethod() {
        return "getGuestWireless";
    }

    public String getWirelessBand() {
        return wirelessBand;
    }

    public void setWirelessBand(String wirelessBand) {
        this.wirelessBand = wirelessBand;
    }
}
