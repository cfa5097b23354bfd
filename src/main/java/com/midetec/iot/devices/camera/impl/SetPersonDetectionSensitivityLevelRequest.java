/*
 * Request holding separate day-mode and night-mode levels under the method name
 * setPersonDetectionSensitivityLevel.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetPersonDetectionSensitivityLevelRequest extends Request {
    /**
     * Boxed Integer, so a level never set is null rather than 0; code that unboxes it must check
     * for null first or get a NullPointerException.
     */
    private Integer dayModeLevel;
    private Integer nightModeLevel;

    public Integer getDayModeLevel() {
        return dayModeLevel;
    }

    @Override
    public String getMethod() {
        return "setPersonDetectionSensitivityLevel";
    }

    public Integer getNightModeLevel() {
        return nightModeLevel;
    }

    public void setDayModeLevel(Integer dayModeLevel) {
        this.dayModeLevel = dayModeLevel;
    }

    public void setNightModeLevel(Integer nightModeLevel) {
        this.nightModeLevel = nightModeLevel;
    }
}
