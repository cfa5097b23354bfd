/*
 * Carries a boxed Boolean enabled flag for the setMotionDetectEnable call; it stays null until
 * setEnabled runs.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setMotionDetectEnable" call.
 */
public class SetMotionDetectEnableRequest extends Request {

    private Boolean enabled;

    @Override
    public String getMethod() {
        return "setMotionDetectEnable";
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
