package com.jaltatia.iot.cloud.bean.thing.params;

import com.midetec.lorletec.model.CustomizedEffect;

/** Body of a customized lighting effect create or update. */
public class ThingLightingEffectParams {
    private CustomizedEffect effect;

    public ThingLightingEffectParams(CustomizedEffect effect) {
        this.effect = effect;
    }

    public CustomizedEffect getEffect() {
        return effect;
    }
}
