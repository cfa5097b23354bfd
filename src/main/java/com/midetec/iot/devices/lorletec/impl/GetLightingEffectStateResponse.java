/*
 * Response to a lighting effect state query, holding the reported effect in one field that stays
 * null until it is set.
 */
package com.midetec.iot.devices.lorletec.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;

public class GetLightingEffectStateResponse extends Response {

    private DeviceLightingEffect lightingEffect;

    public DeviceLightingEffect getLightingEffect() {
        return lightingEffect;
    }

    public void setLightingEffect(DeviceLightingEffect lightingEffect) {
        this.lightingEffect = lightingEffect;
    }
}
