/*
 * Parameterless request; getMethod returns a constant method name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetDayNightModeRequest extends Request {
    @Override
    public String getMethod() {
        return "getDayNightMode";
    }
}
