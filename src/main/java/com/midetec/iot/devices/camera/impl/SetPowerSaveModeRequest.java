/*
 * Request carrying one PowerSaveModeType value under the method name setPowerSaveMode.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetPowerSaveModeRequest extends Request {
    /**
     * Null until setPowerSaveModeType is called; no default mode is chosen here.
     */
    private PowerSaveModeType powerSaveModeType;

    @Override
    public String getMethod() {
        return "setPowerSaveMode";
    }

    public PowerSaveModeType getPowerSaveModeType() {
        return powerSaveModeType;
    }

    public void setPowerSaveModeType(PowerSaveModeType powerSaveModeType) {
        this.powerSaveModeType = powerSaveModeType;
    }
}
