/*
 * Request named "enableWireless" that carries the wireless band as a free-form String. Nothing
 * here checks it, so null or any text is kept.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class EnableWirelessRequest extends Request {

    private String wirelessBand;

    public String getMethod() {
        return "enableWireless";
    }

    public String getWirelessBand() {
        return wirelessBand;
    }

    public void setWirelessBand(String wirelessBand) {
        this.wirelessBand = wirelessBand;
    }
}
