/*
 * Builds the device-info write for a bulb or strip. Fields are boxed so each stays null until set,
 * and toMap adds only the set ones on top of the parent's map, letting one request change, say,
 * brightness alone. Constructors either pass a location to the parent or copy a whole light state.
 */
package com.jaltatia.libtapoiotnetwork.bean.bulb.params;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;

import java.util.Map;

/** Parameters of set_device_info for a bulb or light strip: light state, lighting effect and auto light. */
public class BulbDeviceInfoParams extends DeviceInfoParams {
    private Integer hue;
    private Integer saturation;
    @SerializedName("color_temp")
    private Integer colorTemp;
    private Integer brightness;
    @SerializedName("lighting_effect")
    private LightingEffectData lightingEffect;
    @SerializedName("auto_light")
    private AutoLightBean autoLight;
    @SerializedName("dynamic_light_effect_enable")
    private Boolean dynamicLightEffectEnable;
    @SerializedName("dynamic_light_effect_id")
    private String dynamicLightEffectId;

    public BulbDeviceInfoParams() {
    }

    /**
     * Passes the coordinates to the parent only; no light field is set.
     */
    public BulbDeviceInfoParams(Integer longitude, Integer latitude) {
        super(longitude, latitude);
    }

    /**
     * Copies hue, saturation, colour temperature, brightness and lighting effect; auto light and
     * the dynamic effect stay null and are left out of the map.
     */
    public BulbDeviceInfoParams(LightStateBean lightState) {
        this.hue = lightState.getHue();
        this.saturation = lightState.getSaturation();
        this.colorTemp = lightState.getColorTemp();
        this.brightness = lightState.getBrightness();
        this.lightingEffect = lightState.getLightingEffectData();
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public void setLightingEffect(LightingEffectData lightingEffect) {
        this.lightingEffect = lightingEffect;
    }

    public void setAutoLight(AutoLightBean autoLight) {
        this.autoLight = autoLight;
    }

    /** A null id leaves the effect id out, as when the effect is only turned off. */
    public void setDynamicLightEffect(boolean enable, String id) {
        this.dynamicLightEffectEnable = enable;
        this.dynamicLightEffectId = id;
    }

    /**
     * The parent's entries go in first, so a key both add ends with this class's value; keys match
     * the fields' JSON names. Example: new params with setBrightness(50) yields whatever the
     * parent's toMap returns plus brightness=50 only, and setDynamicLightEffect(false, null) adds
     * dynamic_light_effect_enable=false with no id key.
     */
    @Override
    public Map<String, Object> toMap(Map<String, Object> map) {
        map = super.toMap(map);
        if (hue != null) {
            map.put("hue", hue);
        }
        if (saturation != null) {
            map.put("saturation", saturation);
        }
        if (colorTemp != null) {
            map.put("color_temp", colorTemp);
        }
        if (brightness != null) {
            map.put("brightness", brightness);
        }
        if (lightingEffect != null) {
            map.put("lighting_effect", lightingEffect);
        }
        if (autoLight != null) {
            map.put("auto_light", autoLight);
        }
        if (dynamicLightEffectEnable != null) {
            map.put("dynamic_light_effect_enable", dynamicLightEffectEnable);
        }
        if (dynamicLightEffectId != null) {
            map.put("dynamic_light_effect_id", dynamicLightEffectId);
        }
        return map;
    }
}
