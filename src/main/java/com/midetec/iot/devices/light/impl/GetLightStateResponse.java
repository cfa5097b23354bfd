/*
 * Response holding a light's single state and a group of states, each set on its own through its
 * setter; this class fills in neither, so both read as null until something assigns them.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.LightStateGroup;

/**
 * Result of the "getLightState" call.
 */
public class GetLightStateResponse extends Response {

    private LightState state;
    /**
     * Kept alongside state rather than derived from it; no code here links the two, so either can
     * be null while the other is set.
     */
    private LightStateGroup lightStateGroup;

    public LightState getState() {
        return state;
    }

    public void setState(LightState state) {
        this.state = state;
    }

    public LightStateGroup getLightStateGroup() {
        return lightStateGroup;
    }

    public void setLightStateGroup(LightStateGroup lightStateGroup) {
        this.lightStateGroup = lightStateGroup;
    }
}
