/*
 * Holds two Integer sensitivity levels from a sensitivity-level reply, one for day mode and one
 * for night mode. Both are boxed, so an unset level reads as null rather than 0.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetSensitivityLevelResponse extends Response {
    private Integer dayModeLevel;
    private Integer nightModeLevel;

    public Integer getDayModeLevel() {
        return this.dayModeLevel;
    }

    public Integer getNightModeLevel() {
        return this.nightModeLevel;
    }

    public void setDayModeLevel(Integer dayModeLevel) {
        this.dayModeLevel = dayModeLevel;
    }

    public void setNightModeLevel(Integer nightModeLevel) {
        this.nightModeLevel = nightModeLevel;
    }
}
