/*
 * Carries a boxed Boolean enable flag for the setCVRStatus call; it stays null until setEnable
 * runs.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setCVRStatus" call.
 */
public class SetCVRStatusRequest extends Request {

    private Boolean enable;

    @Override
    public String getMethod() {
        return "setCVRStatus";
    }

    public Boolean isEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
