/*
 * Response holding the single customized effect returned by a retrieve call, read and written
 * through getEffect and setEffect.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.Response;
import com.midetec.lorletec.model.CustomizedEffect;

public class RetrieveCustomizedEffectResponse extends Response {
    private CustomizedEffect effect;

    public CustomizedEffect getEffect() {
        return effect;
    }

    public void setEffect(CustomizedEffect effect) {
        this.effect = effect;
    }
}
