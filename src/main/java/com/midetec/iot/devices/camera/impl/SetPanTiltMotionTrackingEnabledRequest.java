/*
 * Carries a boxed Boolean enable flag for the setPanTiltMotionTrackingEnabled call; getMethod
 * returns that fixed name, and the flag stays null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setPanTiltMotionTrackingEnabled" call.
 */
public class SetPanTiltMotionTrackingEnabledRequest extends Request {

    private Boolean enable;

    @Override
    public String getMethod() {
        return "setPanTiltMotionTrackingEnabled";
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
