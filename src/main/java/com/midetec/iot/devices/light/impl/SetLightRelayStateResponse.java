/*
 * Extends SetRelayStateResponse with a single LightState field, so a relay-state reply can also
 * carry a light state; the field stays null until set.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.SetRelayStateResponse;

public class SetLightRelayStateResponse extends SetRelayStateResponse {
    private LightState lightState;

    public LightState getLightState() {
        return lightState;
    }

    public void setLightState(LightState lightState) {
        this.lightState = lightState;
    }
}
