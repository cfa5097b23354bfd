/*
 * Requests an update to one timer, carrying the Timer itself.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Timer to update on a device.
 */
public class UpdateTimerRequest extends Request {

    /**
     * The same Timer object, not a copy.
     */
    private Timer timer;

    @Override
    public String getMethod() {
        return "updateTimer";
    }

    public Timer getTimer() {
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }
}
