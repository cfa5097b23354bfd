/*
 * Defines the command payload for the lighting effect module, which Gson writes under the
 * "smartlife.iot.lighting_effect" key. The constructor passes the module to the base command and
 * also stores it in lightingEffect only when it is this file's LightingEffect subclass, whose
 * constructors each forward one lighting-effect method object to the shared base class.
 */
package com.midetec.light.lball.api;

import com.google.gson.annotations.SerializedName;
import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.TPDeviceCommand;

public class TPLightingEffectCommand extends TPDeviceCommand {

  @SerializedName("smartlife.iot.lighting_effect")
  public LightingEffect lightingEffect;

  public TPLightingEffectCommand(Module module) {
    super(module);
    if (module instanceof LightingEffect) {
      lightingEffect = (LightingEffect) module;
    }
  }

  public static class LightingEffect extends com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice.methods.LightingEffect {
    public LightingEffect(SetLightingEffect set_lighting_effect) {
      super(set_lighting_effect);
    }

    public LightingEffect(GetLightingEffect get_lighting_effect) {
      super(get_lighting_effect);
    }

    public LightingEffect(SyncLightingEffect sync_to_bulb) {
      super(sync_to_bulb);
    }

    public LightingEffect(GetLightingEffectUsage get_lighting_effect_usage) {
      super(get_lighting_effect_usage);
    }
  }
}
