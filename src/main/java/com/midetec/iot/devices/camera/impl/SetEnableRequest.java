/*
 * Carries a boxed Boolean enable flag for the setEnable call; it stays null until setEnable runs.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setEnable" call.
 */
public class SetEnableRequest extends Request {

    private Boolean enable;

    @Override
    public String getMethod() {
        return "setEnable";
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
