/*
 * Holds the single Boolean from the getEnable result; it is boxed, so null means unset, and
 * unboxing null throws.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getEnable" call.
 */
public class GetEnableResponse extends Response {

    private Boolean enable;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
