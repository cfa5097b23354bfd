/*
 * Reads a bulb's device info from JSON into read-only fields that subclasses may set, mapping
 * snake_case keys to the light state, colour temperature range, dynamic effect and auto mode.
 */
package com.jaltatia.libtapoiotnetwork.bean.bulb;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;

/** A newer-generation bulb as its device info reports it: light state, colour temperature range, dynamic effect and auto mode. */
public class IoTBulbDevice extends LocalIoTBaseDevice {
    /**
     * Primitive fields read 0 or false when the JSON omits them, so a missing value can't be told
     * from a real zero.
     */
    protected int brightness;
    protected int hue;
    protected int saturation;
    @SerializedName("color_temp")
    protected int colorTemp;
    @SerializedName("color_temp_range")
    protected int[] colorTempRange;
    @SerializedName("dynamic_light_effect_enable")
    protected boolean dynamicLightEffectEnable;
    @SerializedName("dynamic_light_effect_id")
    protected String dynamicLightEffectId;
    @SerializedName("auto_mode")
    protected String autoMode;

    public int getBrightness() {
        return brightness;
    }

    public int getHue() {
        return hue;
    }

    public int getSaturation() {
        return saturation;
    }

    public int getColorTemp() {
        return colorTemp;
    }

    /**
     * Returns the array itself, so changes to it change this device; null when the info has no
     * range.
     */
    public int[] getColorTempRange() {
        return colorTempRange;
    }

    public boolean isDynamicLightEffectEnable() {
        return dynamicLightEffectEnable;
    }

    public String getDynamicLightEffectId() {
        return dynamicLightEffectId;
    }

    public String getAutoMode() {
        return autoMode;
    }
}
