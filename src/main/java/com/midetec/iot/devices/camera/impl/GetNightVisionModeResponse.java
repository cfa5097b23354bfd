/*
 * Response holding one NightVisionMode value; it is null until setNightVisionMode runs, so callers
 * should expect null when nothing was set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.NightVisionMode;

public class GetNightVisionModeResponse extends Response {
    private NightVisionMode nightVisionMode;

    public NightVisionMode getNightVisionMode() {
        return nightVisionMode;
    }

    public void setNightVisionMode(NightVisionMode nightVisionMode) {
        this.nightVisionMode = nightVisionMode;
    }
}
