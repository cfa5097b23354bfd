package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setSirenState" call.
 */
public class SetSirenStateRequest extends Request {

    private Integer state;

    @Override
    public String getMethod() {
        return "setSirenState";
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
