/*
 * Response carrying two separate lists: the preferred LightState entries and the
 * DeviceLightingEffect presets from the lorletec model. Both fields are package-private and start
 * null, and each setter replaces its whole list rather than appending to it.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;

import java.util.List;

public class GetPreferredStateResponse extends Response {
    List<LightState> preferredStates;
    List<DeviceLightingEffect> lightingEffectPresets;

    public List<DeviceLightingEffect> getLightingEffectPresets() {
        return lightingEffectPresets;
    }

    public List<LightState> getPreferredStates() {
        return preferredStates;
    }

    public void setLightingEffectPresets(List<DeviceLightingEffect> lightingEffectPresets) {
        this.lightingEffectPresets = lightingEffectPresets;
    }

    public void setPreferredStates(List<LightState> preferredStates) {
        this.preferredStates = preferredStates;
    }
}
