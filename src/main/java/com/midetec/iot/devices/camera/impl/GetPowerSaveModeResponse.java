/*
 * Carries two PowerSaveModeType values from a power-save-mode reply: the current status and the
 * device's configured setting.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetPowerSaveModeResponse extends Response {
    /**
     * Both fields are package-private, so classes in this package can also assign them without the
     * setters.
     */
    PowerSaveModeType currentPowerSaveModeStatus;
    PowerSaveModeType devicePowerSaveModeSetting;

    public PowerSaveModeType getCurrentPowerSaveModeStatus() {
        return this.currentPowerSaveModeStatus;
    }

    public PowerSaveModeType getDevicePowerSaveModeSetting() {
        return this.devicePowerSaveModeSetting;
    }

    public void setCurrentPowerSaveModeStatus(PowerSaveModeType powerSaveModeType) {
        this.currentPowerSaveModeStatus = powerSaveModeType;
    }

    public void setDevicePowerSaveModeSetting(PowerSaveModeType powerSaveModeType) {
        this.devicePowerSaveModeSetting = powerSaveModeType;
    }
}
