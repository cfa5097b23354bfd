/*
 * Request for setSensitivityLevel carrying separate day-mode and night-mode levels through plain
 * accessors.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetSensitivityLevelRequest extends Request {
    /**
     * Boxed Integer, so an unset level is null and stays distinct from a level of 0; no range is
     * checked here.
     */
    private Integer dayModeLevel;
    private Integer nightModeLevel;

    public Integer getDayModeLevel() {
        return dayModeLevel;
    }

    @Override
    public String getMethod() {
        return "setSensitivityLevel";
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
