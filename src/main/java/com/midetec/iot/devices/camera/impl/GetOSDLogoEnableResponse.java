/*
 * Holds the single Boolean from the getOSDLogoEnable result; it is boxed, so null means unset, and
 * unboxing null throws.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getOSDLogoEnable" call.
 */
public class GetOSDLogoEnableResponse extends Response {

    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
