/*
 * Response for a battery status query that holds the battery level plus the charge and power
 * modes, typed with the camera's CameraChargeMode and CameraPowerMode. Each field is null until
 * its setter runs. getBatteryLevel returns the boxed Integer, so callers that unbox it must check
 * for null first.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.impl.CameraChargeMode;
import com.midetec.iot.devices.camera.impl.CameraPowerMode;

public class GetBatteryStatusResponse extends Response {
    private Integer batteryLevel;
    private CameraChargeMode chargeMode;
    private CameraPowerMode powerMode;

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public CameraChargeMode getChargeMode() {
        return chargeMode;
    }

    public CameraPowerMode getPowerMode() {
        return powerMode;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setChargeMode(CameraChargeMode chargeMode) {
        this.chargeMode = chargeMode;
    }

    public void setPowerMode(CameraPowerMode powerMode) {
        this.powerMode = powerMode;
    }
}
