/*
 * Carries one flag for the "setPatrolIsEnable" call; getMethod supplies the call name, and enable
 * stays null until setEnable is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setPatrolIsEnable" call.
 */
public class SetPatrolIsEnableRequest extends Request {

    private Boolean enable;

    @Override
    public String getMethod() {
        return "setPatrolIsEnable";
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
