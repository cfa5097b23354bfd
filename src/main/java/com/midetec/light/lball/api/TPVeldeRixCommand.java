/*
 * Models the JSON requests and replies for a light strip: a command holds three module slots, each
 * bound by @SerializedName to a top-level key, and the constructor fills just the one matching the
 * module's runtime type. The nested classes are the methods each module carries and the shared
 * value types they nest, such as light state, presets and effect state. The same classes serve for
 * parsing replies, so method classes also hold reply fields like preset lists or system info, and
 * every numeric instance field is a boxed Integer that stays null when the JSON lacks it.
 */
package com.midetec.light.lball.api;

import com.google.gson.annotations.SerializedName;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.TPDeviceCommand;
import com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice.methods.LightingEffectData;

import java.util.List;

public class TPVeldeRixCommand extends TPDeviceCommand {

  @SerializedName("smartlife.iot.veldeRix")
  public VeldeRix veldeRix;

  @SerializedName("smartlife.iot.lighting_effect")
  public LightingEffect lightingEffect;

  @SerializedName("system")
  public SysInfo sysInfo;

  /**
   * A module of none of these three types leaves every slot null; the checks test this file's
   * nested classes, so a LightingEffect from another package is not matched.
   */
  public TPVeldeRixCommand(Module module) {
    if (module instanceof VeldeRix) {
      veldeRix = (VeldeRix) module;
    } else if (module instanceof LightingEffect) {
      lightingEffect = (LightingEffect) module;
    } else if (module instanceof SysInfo) {
      sysInfo = (SysInfo) module;
    }
  }

  /**
   * One light strip module. Each constructor sets a single method field, so a request carries
   * exactly one method under "smartlife.iot.veldeRix".
   */
  public static class VeldeRix extends Module {
    public SetLightState set_light_state;

    public GetLightState get_light_state;

    public GetLightDetails get_light_details;

    public GetAllPresets get_all_presets;

    public AddPreset add_preset;

    public DeletePreset delete_preset;

    public SetDefaultBehavior set_default_behavior;

    public GetDefaultBehavior get_default_behavior;

    public ApplyPreset apply_preset;

    public VeldeRix(SetLightState set_light_state) {
      this.set_light_state = set_light_state;
    }

    public VeldeRix(GetLightState get_light_state) {
      this.get_light_state = get_light_state;
    }

    public VeldeRix(AddPreset add_preset) {
      this.add_preset = add_preset;
    }

    public VeldeRix(DeletePreset delete_preset) {
      this.delete_preset = delete_preset;
    }

    public VeldeRix(GetAllPresets get_all_presets) {
      this.get_all_presets = get_all_presets;
    }

    public VeldeRix(GetLightDetails get_light_details) {
      this.get_light_details = get_light_details;
    }

    public VeldeRix(SetDefaultBehavior set_default_behavior) {
      this.set_default_behavior = set_default_behavior;
    }

    public VeldeRix(GetDefaultBehavior get_default_behavior) {
      this.get_default_behavior = get_default_behavior;
    }

    public VeldeRix(ApplyPreset apply_preset) {
      this.apply_preset = apply_preset;
    }

    /**
     * SetLightState and GetLightState add nothing to LightState; as distinct types they let each
     * VeldeRix constructor overload set the right field.
     */
    public static class SetLightState extends LightState {
    }

    public static class GetLightState extends LightState {
    }

    /**
     * AddPreset carries the full Preset fields, index and mode included.
     */
    public static class AddPreset extends Preset {
    }

    public static class DeletePreset extends Method {
      public Integer index;
    }

    public static class GetAllPresets extends Method {
      /**
       * Named preferred_state in the reply, the same key GetSysInfo uses for its preset list.
       */
      public List<Preset> preferred_state;
    }

    public static class GetLightDetails extends Method {
      public Integer color_rendering_index;
      public Integer max_lumens;
      public Integer max_voltage;
      public Integer wattage;
      public Integer incandescent_equivalent;
      public Integer lamp_beam_angle;
      public Integer min_voltage;
    }

    public static class SetDefaultBehavior extends Method {
      /**
       * hard_on and soft_on each hold a PreferredState, that is a full light state plus a preset
       * index.
       */
      public PreferredState hard_on;
      public PreferredState soft_on;
    }

    public static class GetDefaultBehavior extends Method {
      public PreferredState hard_on;
      public PreferredState soft_on;
    }

    public static class ApplyPreset extends Method {
      public Integer index;
    }
  }


  /**
   * Strip-local subclass so that instanceof in the TPVeldeRixCommand constructor routes it to
   * the lighting_effect key.
   */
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

  public static class SysInfo extends Module {
    public GetSysInfo get_sysinfo;

    public SysInfo(GetSysInfo get_sysinfo) {
      this.get_sysinfo = get_sysinfo;
    }

    /**
     * Reply shape for get_sysinfo; fields are filled only from the device's JSON, and any it does
     * not send stay null.
     */
    public static class GetSysInfo extends Method {
      public String sw_ver;
      public String hw_ver;
      public String model;
      public String deviceId;
      public String oemId;
      public String alias;
      public String description;
      public Integer rssi;
      public String mic_type;
      public LightState light_state;
      public Integer is_dimmable;
      public Integer is_color;
      public Integer is_variable_color_temp;
      public List<Preset> preferred_state;
      public Boolean tpap_preferred;
      public Integer length;
      public String hwId;
      public LightingEffectState lighting_effect_state;

      public Integer lnk_on;
      public String mic_mac;
      public Integer relay_state;
      public String active_mode;
      public String tid;
      public String dev_state;
    }
  }

  public static class LightState extends Method {

    public String mode;

    public Integer on_off;

    public Integer brightness;

    public Integer color_temp;

    public Integer hue;

    public Integer saturation;

    /**
     * dft_on_state nests another LightState, so this type can contain itself.
     */
    public LightState dft_on_state;

    public List<List<Integer>> groups;

    public Integer length;

    public Integer ignore_default;

    public Integer transition;

    public Integer eIdx;

    public Integer sIdx;
  }

  public static class PreferredState extends LightState {
    public Integer index;
  }

  /**
   * Constants named for the two preset kinds; as static fields they are not part of the serialized
   * JSON.
   */
  public static class PresetMode {
    public static int LIGHT_STATE = 1;
    public static int LIGHTING_EFFECT = 2;
  }

  /**
   * Extending LightingEffectData lets one preset carry either effect data or plain hue, saturation
   * and color_temp, along with its index and mode.
   */
  public static class Preset extends LightingEffectData {
    public Integer index;
    public Integer mode;
    public Integer hue;
    public Integer saturation;
    public Integer color_temp;
  }

  public static class LightingEffectState extends Method {
    public Integer enable;
    public String name;
    public String id;
    public Integer brightness;
    public Integer custom;
  }
}
