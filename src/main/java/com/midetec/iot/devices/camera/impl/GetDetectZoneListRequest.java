/*
 * Carries a start and an end time for the getDetectZoneList call, with getMethod returning the
 * fixed method name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "getDetectZoneList" call.
 */
public class GetDetectZoneListRequest extends Request {

    /**
     * Both bounds are boxed Long values and stay null until set.
     */
    private Long endTime;
    private Long startTime;

    @Override
    public String getMethod() {
        return "getDetectZoneList";
    }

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
