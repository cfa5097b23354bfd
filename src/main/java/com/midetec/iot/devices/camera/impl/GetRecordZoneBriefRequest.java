/*
 * Carries a time window from startTime to endTime, plus a step, for the getRecordZoneBrief call;
 * getMethod returns the fixed method name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "getRecordZoneBrief" call.
 */
public class GetRecordZoneBriefRequest extends Request {

    /**
     * Both times are boxed Long and the step is a boxed Integer, so each stays null until its
     * setter runs.
     */
    private Long endTime;
    private Long startTime;
    private Integer step;

    @Override
    public String getMethod() {
        return "getRecordZoneBrief";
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

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }
}
