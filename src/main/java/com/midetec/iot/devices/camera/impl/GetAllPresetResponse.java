/*
 * Holds the getAllPreset result as a listing of PresetAttribute entries inherited from
 * ListingResponse, plus one extra count field.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.ListingResponse;

/**
 * Result of the "getAllPreset" call.
 */
public class GetAllPresetResponse extends ListingResponse<PresetAttribute> {

    /**
     * Boxed, so it reads null until set.
     */
    private Integer maximum;

    public Integer getMaximum() {
        return maximum;
    }

    public void setMaximum(Integer maximum) {
        this.maximum = maximum;
    }
}
