/*
 * Requests a Wi-Fi scan, choosing the band and the kind of scan.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Band and kind of Wi-Fi scan a device is to start.
 */
public class StartWiFiScanRequest extends Request {

    private WirelessBand band;
    /**
     * Holds the enum constant. ScanType.fromValue gives null for unknown strings, so a value read
     * that way may leave this null.
     */
    private ScanType scanType;

    @Override
    public String getMethod() {
        return "startWiFiScan";
    }

    public WirelessBand getBand() {
        return band;
    }

    public void setBand(WirelessBand band) {
        this.band = band;
    }

    public ScanType getScanType() {
        return scanType;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }
}
