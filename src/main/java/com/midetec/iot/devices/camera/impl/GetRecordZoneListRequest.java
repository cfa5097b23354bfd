/*
 * Carries a start and an end time for the getRecordZoneList call, with getMethod returning the
 * fixed method name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "getRecordZoneList" call.
 */
public class GetRecordZoneListRequest extends Request {

    /**
     * Both bounds are boxed Long values and stay null until set.
     */
    private Long endTime;
    private Long startTime;

    @Override
    public String getMethod() {
        return "getRecordZoneList";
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
