/*
 * Records a signal reading: the wireless band, whether it is connected, and the rssi as a Long.
 */
package com.midetec.iot.devices.common;

public class RssiInfo {
    /**
     * Fields are protected, so subclasses can read and write them directly; all are boxed and null
     * until set.
     */
    protected WirelessBand band;
    protected Boolean connected;
    protected Long rssi;

    public WirelessBand getBand() {
        return band;
    }

    public Boolean getConnected() {
        return connected;
    }

    public Long getRssi() {
        return rssi;
    }

    public void setBand(WirelessBand band) {
        this.band = band;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public void setRssi(Long rssi) {
        this.rssi = rssi;
    }
}
