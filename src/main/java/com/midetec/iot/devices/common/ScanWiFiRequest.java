/*
 * Request reporting the method name "scanWiFi", with an optional band, refresh value and scan
 * type, each null until its setter is called.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class ScanWiFiRequest extends Request {

    private WirelessBand band;
    private Integer refresh;
    private ScanType scanType;

    /**
     * Returns a fixed name whatever the field values are.
     */
    @Override
    public String getMethod() {
        return "scanWiFi";
    }

    public WirelessBand getBand() {
        return band;
    }

    public Integer getRefresh() {
        return refresh;
    }

    public void setBand(WirelessBand band) {
        this.band = band;
    }

    public void setRefresh(Integer refresh) {
        this.refresh = refresh;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }

    public ScanType getScanType() {
        return scanType;
    }
}
