/*
 * Response holding the single customized effect returned after an update, read and written through
 * getEffect and setEffect.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.Response;
import com.midetec.lorletec.model.CustomizedEffect;

public class UpdateCustomizedEffectResponse extends Response {
    private CustomizedEffect effect;

    public CustomizedEffect getEffect() {
        return effect;
    }

    public void setEffect(CustomizedEffect effect) {
        this.effect = effect;
    }
}
