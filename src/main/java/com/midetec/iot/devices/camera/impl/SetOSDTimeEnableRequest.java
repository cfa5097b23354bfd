/*
 * Carries a boxed Boolean enabled flag for the setOSDTimeEnable call, read through isEnabled; it
 * stays null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setOSDTimeEnable" call.
 */
public class SetOSDTimeEnableRequest extends Request {

    private Boolean enabled;

    @Override
    public String getMethod() {
        return "setOSDTimeEnable";
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
