/*
 * Adds the sub-device settings (temperature unit, target temperature, frost protection, water leak
 * status, alarm) to the common DeviceInfoParams. Gson writes each one under its @SerializedName
 * key. Boxed types let each field stay null, so a caller sets only the settings it means to
 * change.
 */
package com.jaltatia.libtapoiotnetwork.bean.sub.params;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;

/**
 * Parameters of set_device_info for a sub device (sensor, thermostat); fields left null are not sent.
 */
public class SubDeviceInfoParams extends DeviceInfoParams {
    /**
     * Raw protocol string; EnumTemperatureUnit.fromValue reads such a string back and returns
     * Celsius for any value it does not know.
     */
    @SerializedName("temp_unit")
    private String tempUnit;
    /**
     * A Float rather than a float, so leaving it unset is distinct from a target of 0.
     */
    @SerializedName("target_temp")
    private Float targetTemp;
    @SerializedName("frost_protection_on")
    private Boolean frostProtectionOn;
    @SerializedName("water_leak_status")
    private String waterLeakStatus;
    @SerializedName("in_alarm")
    private Boolean inAlarm;

    public String getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }

    public Float getTargetTemp() {
        return targetTemp;
    }

    public void setTargetTemp(Float targetTemp) {
        this.targetTemp = targetTemp;
    }

    public Boolean getFrostProtectionOn() {
        return frostProtectionOn;
    }

    public void setFrostProtectionOn(Boolean frostProtectionOn) {
        this.frostProtectionOn = frostProtectionOn;
    }

    public String getWaterLeakStatus() {
        return waterLeakStatus;
    }

    public void setWaterLeakStatus(String waterLeakStatus) {
        this.waterLeakStatus = waterLeakStatus;
    }

    public Boolean getInAlarm() {
        return inAlarm;
    }

    public void setInAlarm(Boolean inAlarm) {
        this.inAlarm = inAlarm;
    }
}
