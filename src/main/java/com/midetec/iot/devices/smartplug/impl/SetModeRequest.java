/*
 * Holds one mode string for a mode-change call, stored as given with no check, and reports its
 * fixed method name.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setMode" call.
 */
public class SetModeRequest extends Request {

    private String mode;

    @Override
    public String getMethod() {
        return "setMode";
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
