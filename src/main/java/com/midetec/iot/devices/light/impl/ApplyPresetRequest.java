/*
 * Request naming the "applyPreset" call and carrying one preset index; the index stays null until
 * setIndex is called, and getMethod supplies the fixed call name.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "applyPreset" call.
 */
public class ApplyPresetRequest extends Request {

    private Integer index;

    @Override
    public String getMethod() {
        return "applyPreset";
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
