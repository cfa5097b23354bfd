/*
 * Request that carries one customized effect with its changes. Its getMethod returns
 * updateCustomizedEffect as the operation name sent with it.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;
import com.midetec.lorletec.model.CustomizedEffect;

public class UpdateCustomizedEffectRequest extends Request {
    private CustomizedEffect effect;

    public CustomizedEffect getEffect() {
        return effect;
    }

    public void setEffect(CustomizedEffect effect) {
        this.effect = effect;
    }

    @Override
    public String getMethod() {
        return "updateCustomizedEffect";
    }
}
