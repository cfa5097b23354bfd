/*
 * Carries a device's basic time settings: a region string, a time difference read from the JSON
 * key time_diff, and a timestamp. Only timeDiff has an explicit JSON name; region and timestamp
 * use their field names.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common;

import com.google.gson.annotations.SerializedName;

/**
 * 设备时间基础信息
 */
public class DeviceTimeInfo {
    /**
     * 地区
     */
    private String region;

    /**
     * 时区信息
     */
    @SerializedName("time_diff")
    private int timeDiff;

    /**
     * 时间戳
     */
    private long timestamp;

    public String getRegion() {
        return region;
    }

    public int getTimeDiff() {
        return timeDiff;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTimeDiff(int timeDiff) {
        this.timeDiff = timeDiff;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
