/*
 * Mutable holder pairing a device id with a timezone string; both start null and are stored as
 * given, with no parsing or checking.
 */
package com.jaltatia.iot.dailysummary.network.bean.params;

public class SummaryTimezoneParams {
    private String deviceId;
    private String timezone;

    public String getDeviceId() {
        return deviceId;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
