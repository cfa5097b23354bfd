/*
 * Holds the ForceLampState from the getForceLampState result; SetForceLampStateRequest sends the
 * same type.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.ForceLampState;

/**
 * Result of the "getForceLampState" call.
 */
public class GetForceLampStateResponse extends Response {

    private ForceLampState state;

    public ForceLampState getState() {
        return state;
    }

    public void setState(ForceLampState state) {
        this.state = state;
    }
}
