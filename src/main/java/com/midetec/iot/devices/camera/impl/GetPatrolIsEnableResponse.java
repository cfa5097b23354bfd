/*
 * Holds the single Boolean from the getPatrolIsEnable result; it is boxed, so null means unset,
 * and unboxing null throws.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getPatrolIsEnable" call.
 */
public class GetPatrolIsEnableResponse extends Response {

    private Boolean enable;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
