/*
 * Response carrying separate day-mode and night-mode levels as boxed Integers, each null until its
 * setter runs, so a reply may hold one level without the other.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetPersonDetectionSensitivityLevelResponse extends Response {
    private Integer dayModeLevel;
    private Integer nightModeLevel;

    public Integer getDayModeLevel() {
        return dayModeLevel;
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
