/*
 * Carries a ForceLampState for the setForceLampState call; GetForceLampStateResponse reports the
 * same type, so a state read back can be sent unchanged.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.camera.ForceLampState;

/**
 * Parameters of the "setForceLampState" call.
 */
public class SetForceLampStateRequest extends Request {

    private ForceLampState state;

    @Override
    public String getMethod() {
        return "setForceLampState";
    }

    public ForceLampState getState() {
        return state;
    }

    public void setState(ForceLampState state) {
        this.state = state;
    }
}
