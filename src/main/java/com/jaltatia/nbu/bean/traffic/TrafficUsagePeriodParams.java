package com.jaltatia.nbu.bean.traffic;

/**
 * Time span of a usage query, from its start time to its end time.
 */
public class TrafficUsagePeriodParams {
    private long startTime;
    private long endTime;

    public TrafficUsagePeriodParams() {
    }

    public TrafficUsagePeriodParams(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
