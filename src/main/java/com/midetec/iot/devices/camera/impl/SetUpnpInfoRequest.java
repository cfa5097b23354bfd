/*
 * Carries a mode string and an enabled flag for "setUpnpInfo"; isEnabled returns the Boolean
 * wrapper, so it yields null, not false, when setEnabled was never called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setUpnpInfo" call.
 */
public class SetUpnpInfoRequest extends Request {

    private String mode;
    private Boolean enabled;

    @Override
    public String getMethod() {
        return "setUpnpInfo";
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
