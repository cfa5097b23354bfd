/*
 * Request to run a lighting effect, carrying the effect to execute and reporting the fixed
 * operation name executeLightingEffect.
 */
package com.midetec.iot.devices.lorletec.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;

public class ExecuteLightingEffectRequest extends Request {

    private DeviceLightingEffect lightingEffect;

    /**
     * The name does not depend on the effect field, which is never checked here and may be null.
     */
    @Override
    public String getMethod() {
        return "executeLightingEffect";
    }

    public DeviceLightingEffect getLightingEffect() {
        return lightingEffect;
    }

    public void setLightingEffect(DeviceLightingEffect lightingEffect) {
        this.lightingEffect = lightingEffect;
    }
}
