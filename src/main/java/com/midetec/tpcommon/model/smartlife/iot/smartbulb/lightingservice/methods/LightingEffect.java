/*
 * Module that carries one of four lighting-effect methods. Each constructor sets only its matching
 * field and leaves the other three null, and with no no-argument constructor one must always be
 * given. The set, get and sync variants share the LightingEffectData base, and SyncLightingEffect
 * adds an old_id string.
 */
package com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.Module;

public class LightingEffect extends Module {
    public GetLightingEffect get_lighting_effect;
    public SetLightingEffect set_lighting_effect;
    public SyncLightingEffect sync_lighting_effect;
    public GetLightingEffectUsage get_lighting_effect_usage;

    public LightingEffect(SetLightingEffect setLightingEffect) {
        this.set_lighting_effect = setLightingEffect;
    }

    public LightingEffect(GetLightingEffect effect) {
        this.get_lighting_effect = effect;
    }

    public LightingEffect(SyncLightingEffect syncLightingEffect) {
        this.sync_lighting_effect = syncLightingEffect;
    }

    public LightingEffect(GetLightingEffectUsage getLightingEffectUsage) {
        this.get_lighting_effect_usage = getLightingEffectUsage;
    }


    public static class SetLightingEffect extends LightingEffectData {
    }

    public static class GetLightingEffect extends LightingEffectData {
    }

    public static class SyncLightingEffect extends LightingEffectData {
        public String old_id;
    }

    /**
     * Extends Method directly rather than LightingEffectData, so it carries only its own id,
     * usage_flag and used fields plus what Method provides.
     */
    public static class GetLightingEffectUsage extends Method {
        public String id;
        public Integer usage_flag;
        public Integer used;
    }
}
