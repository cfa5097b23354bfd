/*
 * Pairs a UTC time held as a long with the device's local time held as an unparsed string. Nothing
 * keeps the two consistent.
 */
package com.jaltatia.iot.cloud.bean.cloudvideo.common;

public class HasVideoTime {
    private String deviceLocalTime;
    private long utcTime;

    public String getDeviceLocalTime() {
        return deviceLocalTime;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setDeviceLocalTime(String deviceLocalTime) {
        this.deviceLocalTime = deviceLocalTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }
}
