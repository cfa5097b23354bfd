/*
 * Request to sync a lighting effect, carrying the effect data together with a target effect id as
 * a plain string. Neither field is checked here, so either may be null, and nothing ties the id to
 * the effect's own contents.
 */
package com.midetec.iot.devices.lorletec.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;

public class SyncLightingEffectRequest extends Request {

    private DeviceLightingEffect lightingEffect;

    private String targetEffectId;

    @Override
    public String getMethod() {
        return "syncLightingEffect";
    }

    public DeviceLightingEffect getLightingEffect() {
        return lightingEffect;
    }

    public void setLightingEffect(DeviceLightingEffect lightingEffect) {
        this.lightingEffect = lightingEffect;
    }

    public String getTargetEffectId() {
        return targetEffectId;
    }

    public void setTargetEffectId(String targetEffectId) {
        this.targetEffectId = targetEffectId;
    }
}
