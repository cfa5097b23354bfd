package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setForceLampState" call.
 */
public class SetForceLampStateRequest extends Request {

    private Integer state;

    @Override
    public String getMethod() {
        return "setForceLampState";
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
