/*
 * Holds the getUpnpInfo result: a boxed Boolean enabled flag and a mode string kept as is.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getUpnpInfo" call.
 */
public class GetUpnpInfoResponse extends Response {

    private Boolean enabled;
    private String mode;

    /**
     * Returns the boxed value, which is null when unset.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
