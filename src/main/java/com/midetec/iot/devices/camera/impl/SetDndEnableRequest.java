/*
 * Carries a boxed Boolean enabled flag for the setDndEnable call; it stays null until setEnabled
 * runs.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setDndEnable" call.
 */
public class SetDndEnableRequest extends Request {

    private Boolean enabled;

    @Override
    public String getMethod() {
        return "setDndEnable";
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
