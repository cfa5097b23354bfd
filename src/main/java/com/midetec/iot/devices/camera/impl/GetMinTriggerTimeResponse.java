/*
 * Response carrying separate day-mode and night-mode values as boxed Integers, so either can be
 * null when not set, unlike a primitive int that would default to zero.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetMinTriggerTimeResponse extends Response {
    private Integer dayModeValue;
    private Integer nightModeValue;

    public Integer getDayModeValue() {
        return dayModeValue;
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
