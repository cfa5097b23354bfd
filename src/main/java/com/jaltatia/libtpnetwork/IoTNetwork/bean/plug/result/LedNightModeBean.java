/*
 * Holds night-mode settings parsed from JSON: a mode type string, sunrise and sunset offsets, and
 * start and end times. All are stored as nullable boxed values through plain setters.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LedNightModeBean implements Serializable {

    @SerializedName("night_mode_type")
    private String nightModeType;

    @SerializedName("sunrise_offset")
    private Integer sunriseOffset;

    @SerializedName("sunset_offset")
    private Integer sunsetOffset;

    @SerializedName("start_time")
    private Integer startTime;

    @SerializedName("end_time")
    private Integer endTime;

    public Integer getEndTime() {
        return endTime;
    }

    public String getNightModeType() {
        return nightModeType;
    }

    public Integer getStartTime() {
        return startTime;
    }

    /**
     * Returns 0 when sunrise_offset was absent, so callers always get a number, while getStartTime
     * and getEndTime can still return null. For example, an unset offset yields 0 and a stored -30
     * yields -30.
     */
    public int getSunriseOffset() {
        return sunriseOffset == null ? 0 : sunriseOffset;
    }

    /**
     * Follows the same null-to-zero rule as getSunriseOffset.
     */
    public int getSunsetOffset() {
        return sunsetOffset == null ? 0 : sunsetOffset;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public void setNightModeType(String nightModeType) {
        this.nightModeType = nightModeType;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public void setSunriseOffset(Integer sunriseOffset) {
        this.sunriseOffset = sunriseOffset;
    }

    public void setSunsetOffset(Integer sunsetOffset) {
        this.sunsetOffset = sunsetOffset;
    }
}
