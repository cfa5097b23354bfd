/*
 * Adds plug-only fields to the common local device record, which Gson fills under the annotated
 * keys. The inherited merge methods do not touch these fields, so they change only through
 * deserialization or the setters here. Overheat, auto-off, power protection and charging statuses
 * stay the raw strings the device sent, with no parsing.
 */
package com.jaltatia.libtapoiotnetwork.bean.plug;

import com.google.gson.annotations.SerializedName;

import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;

/**
 * Local device info of a plug: the common fields plus overheat, auto-off, brightness (dimmer plugs) and today's on time.
 */
public class IoTPlugDevice extends LocalIoTBaseDevice {
    /**
     * A missing status key leaves the string null.
     */
    @SerializedName("overheat_status")
    private String overheatStatus;
    @SerializedName("auto_off_status")
    private String autoOffStatus;
    /**
     * The int fields are primitives, so an absent key reads as 0, which cannot be told apart from
     * a reported 0.
     */
    @SerializedName("auto_off_end_time")
    private int autoOffEndTime;
    private int brightness;
    @SerializedName("time_usage_today")
    private int timeUsageToday;
    /**
     * The past-7 and past-30 usage totals have getters but no setters, so only deserialization
     * sets them.
     */
    @SerializedName("time_usage_past7")
    private int timeUsagePast7;
    @SerializedName("time_usage_past30")
    private int timeUsagePast30;
    @SerializedName("power_protection_status")
    private String powerProtectionStatus;
    @SerializedName("charging_status")
    private String chargingStatus;

    public String getOverheatStatus() {
        return overheatStatus;
    }

    public void setOverheatStatus(String overheatStatus) {
        this.overheatStatus = overheatStatus;
    }

    public String getAutoOffStatus() {
        return autoOffStatus;
    }

    public void setAutoOffStatus(String autoOffStatus) {
        this.autoOffStatus = autoOffStatus;
    }

    public int getAutoOffEndTime() {
        return autoOffEndTime;
    }

    public void setAutoOffEndTime(int autoOffEndTime) {
        this.autoOffEndTime = autoOffEndTime;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getTimeUsageToday() {
        return timeUsageToday;
    }

    public void setTimeUsageToday(int timeUsageToday) {
        this.timeUsageToday = timeUsageToday;
    }

    public int getTimeUsagePast7() {
        return timeUsagePast7;
    }

    public int getTimeUsagePast30() {
        return timeUsagePast30;
    }

    public String getPowerProtectionStatus() {
        return powerProtectionStatus;
    }

    public void setPowerProtectionStatus(String powerProtectionStatus) {
        this.powerProtectionStatus = powerProtectionStatus;
    }

    public String getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(String chargingStatus) {
        this.chargingStatus = chargingStatus;
    }
}
