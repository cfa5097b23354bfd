/*
 * Supplies getPowerSaveMode as the method name through the getMethod override.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetPowerSaveModeRequest extends Request {
    @Override
    public String getMethod() {
        return "getPowerSaveMode";
    }
}
