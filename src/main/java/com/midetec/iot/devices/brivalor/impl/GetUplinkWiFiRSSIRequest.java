/*
 * Request named getUplinkWiFiRSSI that carries one WirelessBand, which stays null until setBand is
 * called; getMethod returns the same name either way.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.WirelessBand;

public class GetUplinkWiFiRSSIRequest extends Request {

    private WirelessBand band;

    public WirelessBand getBand() {
        return band;
    }

    @Override
    public String getMethod() {
        return "getUplinkWiFiRSSI";
    }

    public void setBand(WirelessBand band) {
        this.band = band;
    }
}
