/*
 * Response that can carry a customized effect, a predefined effect, or both, each in its own field
 * with its own getter and setter.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.Response;
import com.midetec.lorletec.model.CustomizedEffect;
import com.midetec.lorletec.model.PredefinedEffect;

public class ExpandLightingEffectResponse extends Response {
    /**
     * Either field stays null until its setter is called, so anything reading this response checks
     * both getters rather than assuming one is filled.
     */
    private CustomizedEffect customizedEffect;
    private PredefinedEffect predefinedEffect;

    public CustomizedEffect getCustomizedEffect() {
        return customizedEffect;
    }

    public PredefinedEffect getPredefinedEffect() {
        return predefinedEffect;
    }

    public void setCustomizedEffect(CustomizedEffect customizedEffect) {
        this.customizedEffect = customizedEffect;
    }

    public void setPredefinedEffect(PredefinedEffect predefinedEffect) {
        this.predefinedEffect = predefinedEffect;
    }
}
