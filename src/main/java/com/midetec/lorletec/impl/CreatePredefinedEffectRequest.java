/*
 * Request that carries one predefined effect to be created. Its getMethod returns
 * createPredefinedEffect as the operation name sent with it.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;
import com.midetec.lorletec.model.PredefinedEffect;

public class CreatePredefinedEffectRequest extends Request {
    private PredefinedEffect effect;

    public PredefinedEffect getEffect() {
        return effect;
    }

    public void setEffect(PredefinedEffect effect) {
        this.effect = effect;
    }

    @Override
    public String getMethod() {
        return "createPredefinedEffect";
    }
}
