/*
 * Carries the preset index for "setRunToPreset"; the index is passed as set, with no bounds check,
 * and is null until setIndex is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setRunToPreset" call.
 */
public class SetRunToPresetRequest extends Request {

    private Integer index;

    @Override
    public String getMethod() {
        return "setRunToPreset";
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
