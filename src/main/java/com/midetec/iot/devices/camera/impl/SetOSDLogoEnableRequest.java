/*
 * Carries a boxed Boolean enabled flag for the setOSDLogoEnable call, read through isEnabled; it
 * stays null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setOSDLogoEnable" call.
 */
public class SetOSDLogoEnableRequest extends Request {

    private Boolean enabled;

    @Override
    public String getMethod() {
        return "setOSDLogoEnable";
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
