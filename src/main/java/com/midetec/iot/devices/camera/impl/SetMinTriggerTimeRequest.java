/*
 * Request holding separate day-mode and night-mode values under the method name setMinTriggerTime.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetMinTriggerTimeRequest extends Request {
    /**
     * Boxed Integer rather than int, so an unset value is null and stays distinct from 0; unboxing
     * a null one throws NullPointerException.
     */
    private Integer dayModeValue;
    private Integer nightModeValue;

    public Integer getDayModeValue() {
        return dayModeValue;
    }

    @Override
    public String getMethod() {
        return "setMinTriggerTime";
    }

    public Integer getNightModeValue() {
        return nightModeValue;
    }

    public void setDayModeValue(Integer dayModeValue) {
        this.dayModeValue = dayModeValue;
    }

    public void setNightModeValue(Integer nightModeValue) {
        this.nightModeValue = nightModeValue;
    }
}
