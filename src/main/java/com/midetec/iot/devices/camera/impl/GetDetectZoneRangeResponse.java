/*
 * Holds the start and end times from the getDetectZoneRange result as boxed Long values with plain
 * getters and setters; each is null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getDetectZoneRange" call.
 */
public class GetDetectZoneRangeResponse extends Response {

    private Long endTime;
    private Long startTime;

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
