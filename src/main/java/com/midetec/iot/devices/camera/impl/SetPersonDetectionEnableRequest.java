/*
 * Holds the flag for the call that getMethod names "setPersonDetectionStatus", a name that differs
 * from the class name; isEnable returns the Boolean wrapper, so it may give null.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setPersonDetectionStatus" call.
 */
public class SetPersonDetectionEnableRequest extends Request {

    private Boolean enable;

    @Override
    public String getMethod() {
        return "setPersonDetectionStatus";
    }

    public Boolean isEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
