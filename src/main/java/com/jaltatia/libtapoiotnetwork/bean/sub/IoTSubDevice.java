/*
 * Record of one device attached to a hub, filled by Gson under the annotated keys. It adds sensor
 * readings, thermostatic valve controls, battery, alarm and schedule state to the common device
 * fields. Boxed fields stay null when a device kind does not report them, so "not reported"
 * differs from zero. Primitive fields read 0 or false when their keys are absent. The temperature
 * unit is kept as the raw string and converted only when asked for. Valve states are a list that
 * the state check guards against null.
 */
package com.jaltatia.libtapoiotnetwork.bean.sub;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit;

import java.util.List;

/**
 * A device attached to a hub (sensor, button, thermostatic valve, ...) as the hub reports it.
 */
public class IoTSubDevice extends LocalIoTBaseDevice {
    /**
     * Kept as the string the hub sent; getEnumTempUnit converts it on each call.
     */
    @SerializedName("temp_unit")
    private String tempUnit;
    /**
     * Null for devices without a temperature sensor. The target and exception temperatures are
     * also Float, while the min and max control temperatures are Integer, so comparisons between
     * them need unboxing and null checks.
     */
    @SerializedName("current_temp")
    private Float currentTemp;
    @SerializedName("target_temp")
    private Float targetTemp;
    @SerializedName("min_control_temp")
    private Integer minControlTemp;
    @SerializedName("max_control_temp")
    private Integer maxControlTemp;
    /**
     * Null for devices without a humidity sensor.
     */
    @SerializedName("current_humidity")
    private Integer currentHumidity;
    @SerializedName("current_temp_exception")
    private Float currentTempException;
    @SerializedName("current_humidity_exception")
    private Integer currentHumidityException;
    @SerializedName("frost_protection_on")
    private boolean frostProtectionOn;
    /**
     * Null when the device reports no valve states. hasTrvState checks for that before searching.
     */
    @SerializedName("trv_states")
    private List<EnumTRVState> trvStates;
    @SerializedName("water_leak_status")
    private String waterLeakStatus;
    /**
     * Primitive long, so 0 when the device reports no trigger time.
     */
    @SerializedName("trigger_timestamp")
    private long triggerTimestamp;
    /**
     * Has a getter but no setter; only deserialization sets it.
     */
    @SerializedName("in_alarm")
    private boolean inAlarm;
    /** Start of the next schedule in seconds; 0 when none is set. */
    @SerializedName("next_schedule_time")
    private long nextScheduleTime;
    @SerializedName("battery_percentage")
    private Integer batteryPercentage;
    @SerializedName("default_boost_time")
    private Integer defaultBoostTime;
    @SerializedName("default_hold_on_time")
    private Integer defaultHoldOnTime;
    /**
     * Primitive, so a missing offset reads as 0, the same as no offset at all.
     */
    @SerializedName("temp_offset")
    private int tempOffset;
    @SerializedName("humidity_offset")
    private int humidityOffset;
    @SerializedName("at_low_battery")
    private boolean atLowBattery;
    /**
     * These two fields have no JSON name annotation, so Gson uses the field names as keys. They
     * have setters but no getters here.
     */
    private boolean hidden;
    private boolean tempHumNotification;
    /** A valve's boost (full heating for a while); null when the device does not report it. */
    @SerializedName("boost")
    private Boolean boost;
    /**
     * boostTemp has only a getter, while boostTime also has a setter.
     */
    @SerializedName("boost_temp")
    private Float boostTemp;
    @SerializedName("boost_time")
    private Integer boostTime;
    /**
     * Boxed Long, so it is null when no remaining time is reported, not 0.
     */
    @SerializedName("boost_remain_time")
    private Long boostRemainTime;
    /** A valve's hold-on (the target kept for a while). */
    @SerializedName("hold_on")
    private Boolean holdOn;
    /**
     * The hold-on time and remaining time have getters only and stay null when not reported.
     */
    @SerializedName("hold_on_time")
    private Integer holdOnTime;
    @SerializedName("hold_on_remain_time")
    private Long holdOnRemainTime;

    public boolean isAtLowBattery() {
        return atLowBattery;
    }

    public void setAtLowBattery(boolean atLowBattery) {
        this.atLowBattery = atLowBattery;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setTempHumNotification(boolean tempHumNotification) {
        this.tempHumNotification = tempHumNotification;
    }

    public String getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }

    public Float getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(Float currentTemp) {
        this.currentTemp = currentTemp;
    }

    public Float getTargetTemp() {
        return targetTemp;
    }

    public void setTargetTemp(Float targetTemp) {
        this.targetTemp = targetTemp;
    }

    public Integer getMinControlTemp() {
        return minControlTemp;
    }

    public void setMinControlTemp(Integer minControlTemp) {
        this.minControlTemp = minControlTemp;
    }

    public Integer getMaxControlTemp() {
        return maxControlTemp;
    }

    public void setMaxControlTemp(Integer maxControlTemp) {
        this.maxControlTemp = maxControlTemp;
    }

    public Integer getCurrentHumidity() {
        return currentHumidity;
    }

    public void setCurrentHumidity(Integer currentHumidity) {
        this.currentHumidity = currentHumidity;
    }

    public Float getCurrentTempException() {
        return currentTempException;
    }

    public void setCurrentTempException(Float currentTempException) {
        this.currentTempException = currentTempException;
    }

    public Integer getCurrentHumidityException() {
        return currentHumidityException;
    }

    public void setCurrentHumidityException(Integer currentHumidityException) {
        this.currentHumidityException = currentHumidityException;
    }

    public boolean isFrostProtectionOn() {
        return frostProtectionOn;
    }

    public void setFrostProtectionOn(boolean frostProtectionOn) {
        this.frostProtectionOn = frostProtectionOn;
    }

    public List<EnumTRVState> getTrvStates() {
        return trvStates;
    }

    public void setTrvStates(List<EnumTRVState> trvStates) {
        this.trvStates = trvStates;
    }

    public String getWaterLeakStatus() {
        return waterLeakStatus;
    }

    public void setWaterLeakStatus(String waterLeakStatus) {
        this.waterLeakStatus = waterLeakStatus;
    }

    public long getTriggerTimestamp() {
        return triggerTimestamp;
    }

    public void setTriggerTimestamp(long triggerTimestamp) {
        this.triggerTimestamp = triggerTimestamp;
    }

    public boolean isInAlarm() {
        return inAlarm;
    }

    public long getNextScheduleTime() {
        return nextScheduleTime;
    }

    public Integer getBatteryPercentage() {
        return batteryPercentage;
    }

    public void setBatteryPercentage(Integer batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }

    /** Null when the valve does not report it. */
    public Integer getDefaultBoostTime() {
        return defaultBoostTime;
    }

    /** Null when the valve does not report it. */
    public Integer getDefaultHoldOnTime() {
        return defaultHoldOnTime;
    }

    public int getTempOffset() {
        return tempOffset;
    }

    public int getHumidityOffset() {
        return humidityOffset;
    }

    /** Whether the valve reports the state; false while it reports none. */
    public boolean hasTrvState(EnumTRVState state) {
        // A null list gives false instead of a NullPointerException.
        return trvStates != null && trvStates.contains(state);
    }

    public EnumTemperatureUnit getEnumTempUnit() {
        // The conversion is not cached. A null tempUnit is passed to fromValue as null.
        return EnumTemperatureUnit.fromValue(tempUnit);
    }

    /**
     * May return null. Unboxing it directly, as in if (getBoost()), throws NullPointerException
     * for devices that do not report boost.
     */
    public Boolean getBoost() {
        return boost;
    }

    public void setBoost(Boolean boost) {
        this.boost = boost;
    }

    public Float getBoostTemp() {
        return boostTemp;
    }

    public Integer getBoostTime() {
        return boostTime;
    }

    public void setBoostTime(Integer boostTime) {
        this.boostTime = boostTime;
    }

    public Long getBoostRemainTime() {
        return boostRemainTime;
    }

    public Boolean getHoldOn() {
        return holdOn;
    }

    public Integer getHoldOnTime() {
        return holdOnTime;
    }

    public Long getHoldOnRemainTime() {
        return holdOnRemainTime;
    }
}
