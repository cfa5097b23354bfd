/*
 * Carries a duration as a boxed Long for the setChime call; no unit is fixed here, and it stays
 * null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setChime" call.
 */
public class SetChimeRequest extends Request {

    private Long duration;

    @Override
    public String getMethod() {
        return "setChime";
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
