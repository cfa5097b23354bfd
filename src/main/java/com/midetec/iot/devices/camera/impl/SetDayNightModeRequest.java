/*
 * Request that carries one DayNightMode value and reports setDayNightMode as its method name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.camera.DayNightMode;

public class SetDayNightModeRequest extends Request {
    /**
     * Null until setDayNightMode is called; no default mode is chosen here.
     */
    private DayNightMode dayNightMode;

    public DayNightMode getDayNightMode() {
        return dayNightMode;
    }

    @Override
    public String getMethod() {
        return "setDayNightMode";
    }

    public void setDayNightMode(DayNightMode dayNightMode) {
        this.dayNightMode = dayNightMode;
    }
}
