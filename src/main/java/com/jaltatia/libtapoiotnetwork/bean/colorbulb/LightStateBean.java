/*
 * Holds one bulb light state that Gson maps to and from JSON, using the annotated keys color_temp
 * and lighting_effect. All fields are boxed or objects, so a value that was never set stays null,
 * and Gson leaves null fields out when it writes JSON with its default settings. A state can be
 * built from four explicit values, from a stored effect step list, or as a copy of another state.
 */
package com.jaltatia.libtapoiotnetwork.bean.colorbulb;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;

import java.io.Serializable;
import java.util.List;

/**
 * A light state: on/off, hue, saturation, colour temperature and brightness.
 */
public class LightStateBean implements Serializable {
    /**
     * Boxed, so a state that does not mention power (null) is different from one that says off;
     * isOn folds null into false.
     */
    private Boolean on;
    private Integer hue;
    private Integer saturation;
    @SerializedName("color_temp")
    private Integer colorTemp;
    private Integer brightness;
    @SerializedName("lighting_effect")
    private LightingEffectData lightingEffectData;

    public LightStateBean() {
    }

    /**
     * Leaves on and lightingEffectData null.
     */
    public LightStateBean(Integer hue, Integer saturation, Integer colorTemp, Integer brightness) {
        this.hue = hue;
        this.saturation = saturation;
        this.colorTemp = colorTemp;
        this.brightness = brightness;
    }

    /** From a stored effect step: brightness, hue, saturation, colour temperature. */
    public LightStateBean(List<Integer> values) {
        // Reorders the list, which holds brightness first: [80, 120, 90, 2700] gives brightness
        // 80, hue 120, saturation 90 and colorTemp 2700. The list needs at least four elements or
        // get throws IndexOutOfBoundsException, and any extra elements are ignored.
        this(values.get(1), values.get(2), values.get(3), values.get(0));
    }

    /**
     * The copy is shallow: lightingEffectData is the same object in both states, so changing it
     * through one also changes the other. A null argument leaves every field null, as the no-arg
     * constructor does.
     */
    public LightStateBean(@Nullable LightStateBean other) {
        if (other != null) {
            this.on = other.on;
            this.hue = other.hue;
            this.saturation = other.saturation;
            this.colorTemp = other.colorTemp;
            this.brightness = other.brightness;
            this.lightingEffectData = other.lightingEffectData;
        }
    }

    public boolean isOn() {
        // The null check must come before unboxing, or an unset state would throw
        // NullPointerException.
        return on != null && on;
    }

    public void setOn(Boolean on) {
        this.on = on;
    }

    public Integer getHue() {
        return hue;
    }

    public void setHue(Integer hue) {
        this.hue = hue;
    }

    public Integer getSaturation() {
        return saturation;
    }

    public void setSaturation(Integer saturation) {
        this.saturation = saturation;
    }

    public Integer getColorTemp() {
        return colorTemp;
    }

    public void setColorTemp(Integer colorTemp) {
        this.colorTemp = colorTemp;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public LightingEffectData getLightingEffectData() {
        return lightingEffectData;
    }

    public void setLightingEffectData(LightingEffectData lightingEffectData) {
        this.lightingEffectData = lightingEffectData;
    }
}
