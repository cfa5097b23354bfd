/*
 * Reply to transitionLightState that can carry a LightState, a LightStateGroup, or both; each is
 * set and read independently and either may be null.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.LightStateGroup;

public class TransitionLightStateResponse extends Response {
    private LightStateGroup lightStateGroup;
    private LightState lightState;

    public LightState getLightState() {
        return lightState;
    }

    public LightStateGroup getLightStateGroup() {
        return lightStateGroup;
    }

    public void setLightState(LightState lightState) {
        this.lightState = lightState;
    }

    public void setLightStateGroup(LightStateGroup lightStateGroup) {
        this.lightStateGroup = lightStateGroup;
    }
}
