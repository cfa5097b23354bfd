package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.Objects;

/** A custom time span of a smart period: start and end in minutes of the day (an end before the start crosses midnight). */
public class SmartTimeSetting {
    private int startTime;
    private int endTime;

    public SmartTimeSetting(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SmartTimeSetting)) return false;
        SmartTimeSetting that = (SmartTimeSetting) o;
        return startTime == that.startTime && endTime == that.endTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(startTime, endTime);
    }
}
