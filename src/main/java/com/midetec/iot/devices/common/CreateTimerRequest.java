/*
 * Wraps one Timer for the "createTimer" call, stored by reference; getTimer returns null until
 * setTimer is called.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Timer to create on a device.
 */
public class CreateTimerRequest extends Request {

    private Timer timer;

    @Override
    public String getMethod() {
        return "createTimer";
    }

    public Timer getTimer() {
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }
}
