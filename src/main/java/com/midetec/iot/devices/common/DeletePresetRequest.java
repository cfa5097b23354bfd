/*
 * Carries the preset index for "deletePreset", the same Integer field that SetRunToPresetRequest
 * sends; no bounds check is made here.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Index of the preset to delete.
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
