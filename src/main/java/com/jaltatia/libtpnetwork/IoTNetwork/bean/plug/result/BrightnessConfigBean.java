/*
 * Holds a brightness configuration that Gson reads from, or writes to, the JSON keys named in the
 * annotations. Each field maps to exactly one key, and the getters and setters pass values through
 * with no checks.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrightnessConfigBean implements Serializable {

    @SerializedName("bri_type")
    private String brightnessType;
    /**
     * The brightness values are Integer rather than int, so a key missing from the JSON stays null
     * instead of becoming 0. Callers must check for null before unboxing.
     */
    @SerializedName("overall_bri")
    private Integer overallBrightness;
    @SerializedName("day_bri")
    private Integer dayBrightness;
    @SerializedName("night_bri")
    private Integer nightBrightness;

    public String getBrightnessType() {
        return brightnessType;
    }

    public Integer getDayBrightness() {
        return dayBrightness;
    }

    public Integer getNightBrightness() {
        return nightBrightness;
    }

    public Integer getOverallBrightness() {
        return overallBrightness;
    }

    public void setBrightnessType(String brightnessType) {
        this.brightnessType = brightnessType;
    }

    public void setDayBrightness(Integer dayBrightness) {
        this.dayBrightness = dayBrightness;
    }

    public void setNightBrightness(Integer nightBrightness) {
        this.nightBrightness = nightBrightness;
    }

    public void setOverallBrightness(Integer overallBrightness) {
        this.overallBrightness = overallBrightness;
    }
}
