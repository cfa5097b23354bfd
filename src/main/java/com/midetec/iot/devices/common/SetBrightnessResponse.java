/*
 * Response that adds one LightState, null unless setLightState is called, and stored by reference.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class SetBrightnessResponse extends Response {

    private LightState lightState;

    public LightState getLightState() {
        return lightState;
    }

    public void setLightState(LightState lightState) {
        this.lightState = lightState;
    }
}
