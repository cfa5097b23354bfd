/*
 * Holds a camera's basic_info as Gson reads it from a reply, and BasicInfo extends it unchanged.
 * Every field is a reference type (String, Integer or Boolean), so a key the reply omits stays
 * null rather than becoming 0 or false. Values reach the fields through the setters or through
 * Gson filling them directly. buildBatteryPowerSave pairs the two power-save strings into one
 * BatteryPowerSave for callers.
 */
package com.jaltatia.libtapocameranetwork.bean;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave;

import java.io.Serializable;

/**
 * The basic_info a camera reports about itself, with its battery and power-save state.
 */
public class CameraBasicInfo implements Serializable {
    @SerializedName("dev_id")
    private String devId;
    @SerializedName("device_alias")
    private String deviceAlias;
    @SerializedName("device_model")
    private String deviceModel;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("hw_version")
    private String hwVersion;
    @SerializedName("sw_version")
    private String swVersion;
    private String mac;
    @SerializedName("oem_id")
    private String oemId;
    private String avatar;
    /**
     * Boxed so that a missing location stays null and is not mistaken for 0; callers must check
     * for null before unboxing, or they get a NullPointerException.
     */
    private Integer longitude;
    private Integer latitude;
    @SerializedName("has_set_location_info")
    private Boolean hasSetLocationInfo;
    private String power;
    /**
     * Stays null when the reply has no battery_percent key, so a check such as getBatteryPercent()
     * < 20 throws unless null is tested first.
     */
    @SerializedName("battery_percent")
    private Integer batteryPercent;
    @SerializedName("battery_charging")
    private String batteryCharging;
    @SerializedName("low_battery")
    private Boolean lowBattery;
    @SerializedName("battery_overheated")
    private Boolean batteryOverheated;
    /**
     * This field and powerSaveStatus are the two inputs of buildBatteryPowerSave; the setters let
     * them change independently.
     */
    @SerializedName("power_save_mode")
    private String powerSaveMode;
    @SerializedName("power_save_status")
    private String powerSaveStatus;
    @SerializedName("anti_theft_status")
    private Integer antiTheftStatus;
    private Integer rssi;
    @SerializedName("parent_link_type")
    private String parentLinkType;
    /**
     * This field has a getter but no setter, so only Gson fills it when it reads the JSON; a
     * hand-built instance keeps it null.
     */
    @SerializedName("no_rtsp_constrain")
    private Integer noRtspConstrain;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public void setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getLongitude() {
        return longitude;
    }

    public void setLongitude(Integer longitude) {
        this.longitude = longitude;
    }

    public Integer getLatitude() {
        return latitude;
    }

    public void setLatitude(Integer latitude) {
        this.latitude = latitude;
    }

    public Boolean getHasSetLocationInfo() {
        return hasSetLocationInfo;
    }

    public void setHasSetLocationInfo(Boolean hasSetLocationInfo) {
        this.hasSetLocationInfo = hasSetLocationInfo;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public Integer getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(Integer batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public String getBatteryCharging() {
        return batteryCharging;
    }

    public void setBatteryCharging(String batteryCharging) {
        this.batteryCharging = batteryCharging;
    }

    public Boolean getLowBattery() {
        return lowBattery;
    }

    public void setLowBattery(Boolean lowBattery) {
        this.lowBattery = lowBattery;
    }

    public Boolean getBatteryOverheated() {
        return batteryOverheated;
    }

    public void setBatteryOverheated(Boolean batteryOverheated) {
        this.batteryOverheated = batteryOverheated;
    }

    public String getPowerSaveMode() {
        return powerSaveMode;
    }

    public void setPowerSaveMode(String powerSaveMode) {
        this.powerSaveMode = powerSaveMode;
    }

    public String getPowerSaveStatus() {
        return powerSaveStatus;
    }

    public void setPowerSaveStatus(String powerSaveStatus) {
        this.powerSaveStatus = powerSaveStatus;
    }

    public Integer getAntiTheftStatus() {
        return antiTheftStatus;
    }

    public void setAntiTheftStatus(Integer antiTheftStatus) {
        this.antiTheftStatus = antiTheftStatus;
    }

    public Integer getRssi() {
        return rssi;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public String getParentLinkType() {
        return parentLinkType;
    }

    public void setParentLinkType(String parentLinkType) {
        this.parentLinkType = parentLinkType;
    }

    /**
     * Returns null when the reply lacked no_rtsp_constrain.
     */
    public Integer getNoRtspConstrain() {
        return noRtspConstrain;
    }

    /**
     * Builds a new BatteryPowerSave on each call from the two fields as they are now, so later
     * setter calls do not reach an object already returned. A null mode or status is passed on as
     * null, and setting only one of the two yields a pair with one old and one new value.
     */
    public BatteryPowerSave buildBatteryPowerSave() {
        return new BatteryPowerSave(powerSaveMode, powerSaveStatus);
    }
}
