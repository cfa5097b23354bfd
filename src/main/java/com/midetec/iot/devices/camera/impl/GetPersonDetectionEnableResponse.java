/*
 * Holds the single Boolean from the getPersonDetectionEnable result; it is boxed, so null means
 * unset, and unboxing null throws.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getPersonDetectionEnable" call.
 */
public class GetPersonDetectionEnableResponse extends Response {

    private Boolean enable;

    public Boolean isEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
