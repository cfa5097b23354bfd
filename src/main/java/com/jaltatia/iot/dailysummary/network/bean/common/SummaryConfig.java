package com.jaltatia.iot.dailysummary.network.bean.common;

/**
 * A camera's daily summary settings as the cloud reads and writes them: whether summaries are
 * made automatically, the clip strategy ("basic" for all clips, "smart" for the recommended ones),
 * the time zone and whether a notification is sent.
 */
public class SummaryConfig {
    private String deviceId;
    private boolean auto;
    private String strategy;
    private String timezone;
    private boolean notify;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }
}
