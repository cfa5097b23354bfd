/*
 * Holds a rule's desired device states in boxed fields, so a field Gson never filled stays null
 * and can be told apart from one set to zero or false. The getters turn null into 0 or false, so
 * callers cannot tell unset from zero through them. The setters take primitives, so once a field
 * is set it can never go back to null. toMap walks the fields in a fixed order and keeps only the
 * non-null ones, under the same keys the @SerializedName annotations use. ScheduleRuleBean merges
 * that map over a rule's raw map.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb;

import com.google.gson.annotations.SerializedName;

import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed view of a rule's desired states (light, fan and TRV fields); unset fields stay null and are left out.
 */
public class DesiredStatesBean {
    private Boolean on;
    private Integer brightness;
    private Integer hue;
    private Integer saturation;
    /**
     * This key must match the "color_temp" key used in toMap; if the two differ, a value read from
     * JSON is written back under another name.
     */
    @SerializedName("color_temp")
    private Integer colorTemp;
    @SerializedName("lighting_effect")
    private LightingEffectData lightingEffectData;
    private Boolean auto;
    @SerializedName("auto_mode")
    private String autoMode;
    @SerializedName("frost_protection_on")
    private Boolean frostProtectionOn;
    @SerializedName("target_temp")
    private Integer targetTemp;
    @SerializedName("temp_unit")
    private String tempUnit;
    @SerializedName("fan_speed_level")
    private Integer fanSpeedLevel;
    @SerializedName("fan_sleep_mode_on")
    private Boolean fanSleepModeOn;

    /**
     * Gson skips transient fields and toMap leaves these out, so isTRV and isFan never reach or
     * come from the wire; nothing in this class sets them.
     */
    public transient boolean isTRV;
    public transient boolean isFan;

    /**
     * A missing "on" key counts as off, so a rule map without it gives false here.
     */
    public boolean isOn() {
        return on != null && on;
    }

    /**
     * Once called, "on" is always present in toMap's output, even when the value is false.
     */
    public void setOn(boolean on) {
        this.on = on;
    }

    /**
     * An unset brightness and a brightness of 0 both return 0.
     */
    public int getBrightness() {
        return brightness == null ? 0 : brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getHue() {
        return hue == null ? 0 : hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getSaturation() {
        return saturation == null ? 0 : saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getColorTemp() {
        return colorTemp == null ? 0 : colorTemp;
    }

    public void setColorTemp(int colorTemp) {
        this.colorTemp = colorTemp;
    }

    /**
     * Unlike the number getters there is no default here, so this returns null when the rule
     * carries no lighting effect.
     */
    public LightingEffectData getLightingEffectData() {
        return lightingEffectData;
    }

    public void setLightingEffectData(LightingEffectData lightingEffectData) {
        this.lightingEffectData = lightingEffectData;
    }

    public boolean isAuto() {
        return auto != null && auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public String getAutoMode() {
        return autoMode;
    }

    public void setAutoMode(String autoMode) {
        this.autoMode = autoMode;
    }

    public boolean isFrostProtectionOn() {
        return frostProtectionOn != null && frostProtectionOn;
    }

    public void setFrostProtectionOn(boolean frostProtectionOn) {
        this.frostProtectionOn = frostProtectionOn;
    }

    public int getTargetTemp() {
        return targetTemp == null ? 0 : targetTemp;
    }

    public void setTargetTemp(int targetTemp) {
        this.targetTemp = targetTemp;
    }

    public String getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }

    public int getFanSpeedLevel() {
        return fanSpeedLevel == null ? 0 : fanSpeedLevel;
    }

    public void setFanSpeedLevel(int fanSpeedLevel) {
        this.fanSpeedLevel = fanSpeedLevel;
    }

    public boolean isFanSleepModeOn() {
        return fanSleepModeOn != null && fanSleepModeOn;
    }

    public void setFanSleepModeOn(boolean fanSleepModeOn) {
        this.fanSleepModeOn = fanSleepModeOn;
    }

    /** The set fields under their wire names, as a rule's desired-states map. */
    public Map<String, Object> toMap() {
        // Each call builds a fresh HashMap, so the caller may change it without touching the bean;
        // key order is not kept.
        Map<String, Object> map = new HashMap<>();
        putIfSet(map, "on", on);
        putIfSet(map, "brightness", brightness);
        putIfSet(map, "hue", hue);
        putIfSet(map, "saturation", saturation);
        putIfSet(map, "color_temp", colorTemp);
        // The effect object goes into the map as it is, not broken into its own map, so whoever
        // serializes the map must handle LightingEffectData.
        putIfSet(map, "lighting_effect", lightingEffectData);
        putIfSet(map, "auto", auto);
        putIfSet(map, "auto_mode", autoMode);
        putIfSet(map, "frost_protection_on", frostProtectionOn);
        putIfSet(map, "target_temp", targetTemp);
        putIfSet(map, "temp_unit", tempUnit);
        putIfSet(map, "fan_speed_level", fanSpeedLevel);
        putIfSet(map, "fan_sleep_mode_on", fanSleepModeOn);
        return map;
    }

    /**
     * Skipping nulls keeps unset fields out of the map. Because of this, merging the map over
     * another one never erases a key the bean has no value for.
     */
    private static void putIfSet(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
