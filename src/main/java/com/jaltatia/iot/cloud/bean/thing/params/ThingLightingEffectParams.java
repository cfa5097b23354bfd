package com.jaltatia.iot.cloud.bean.thing.params;

/** Body of a customized lighting effect create or update. */
public class ThingLightingEffectParams {
}
