/*
 * Carries the preset index for the deletePreset call; getMethod returns the fixed method name, and
 * the index stays null until setIndex is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "deletePreset" call.
 */
public class DeletePresetRequest extends Request {

    private Integer index;

    @Override
    public String getMethod() {
        return "deletePreset";
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
