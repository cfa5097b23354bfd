/*
 * Response holding the single predefined effect returned after creation, read and written through
 * getEffect and setEffect.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.Response;
import com.midetec.lorletec.model.PredefinedEffect;

public class CreatePredefinedEffectResponse extends Response {
    private PredefinedEffect effect;

    public PredefinedEffect getEffect() {
        return effect;
    }

    public void setEffect(PredefinedEffect effect) {
        this.effect = effect;
    }
}
