/*
 * Response holding one DayNightMode value, which stays null until setDayNightMode is called; the
 * accessors neither check nor convert it.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.DayNightMode;

public class GetDayNightModeResponse extends Response {
    private DayNightMode dayNightMode;

    public DayNightMode getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(DayNightMode dayNightMode) {
        this.dayNightMode = dayNightMode;
    }
}
