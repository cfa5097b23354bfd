/*
 * Wraps one LightTimer for a call whose method string is updateTimer, not the class name.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.light.model.LightTimer;

public class UpdateLightTimerRequest extends Request {
    private LightTimer timer;

    public LightTimer getTimer() {
        return timer;
    }

    public void setTimer(LightTimer timer) {
        this.timer = timer;
    }

    @Override
    public String getMethod() {
        return "updateTimer";
    }
}
