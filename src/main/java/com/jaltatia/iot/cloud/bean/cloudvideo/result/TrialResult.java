package com.jaltatia.iot.cloud.bean.cloudvideo.result;

/** The cloud video trial of a device: its status ("active", "expired", ...) and when it ends (ms). */
public class TrialResult {
    private String status;
    private long endTime;

    public String getStatus() {
        return status;
    }

    public long getEndTime() {
        return endTime;
    }
}
