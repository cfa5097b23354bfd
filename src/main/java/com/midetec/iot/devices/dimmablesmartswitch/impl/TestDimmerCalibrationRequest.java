/*
 * Request for the testDimmerCalibration call with two optional Integer timing values, delay and
 * duration.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "testDimmerCalibration" call.
 */
public class TestDimmerCalibrationRequest extends Request {

    /**
     * Both stay null until set; no setter rejects zero or negative values.
     */
    private Integer delay;
    private Integer duration;

    @Override
    public String getMethod() {
        return "testDimmerCalibration";
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
}
