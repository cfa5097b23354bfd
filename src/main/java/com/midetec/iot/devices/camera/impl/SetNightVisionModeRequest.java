/*
 * Request carrying one NightVisionMode value under the method name setNightVisionMode, with a
 * plain getter and setter.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.camera.NightVisionMode;

public class SetNightVisionModeRequest extends Request {
    /**
     * Null until setNightVisionMode is called; the setter accepts null too.
     */
    private NightVisionMode nightVisionMode;

    @Override
    public String getMethod() {
        return "setNightVisionMode";
    }

    public NightVisionMode getNightVisionMode() {
        return nightVisionMode;
    }

    public void setNightVisionMode(NightVisionMode nightVisionMode) {
        this.nightVisionMode = nightVisionMode;
    }
}
