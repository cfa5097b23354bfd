/*
 * Mutable holder pairing a device id with a date string; both fields start null and change only
 * through the setters, with no validation or formatting.
 */
package com.jaltatia.iot.dailysummary.network.bean.params;

public class CreateSummaryParams {
    private String deviceId;
    private String date;

    public String getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
