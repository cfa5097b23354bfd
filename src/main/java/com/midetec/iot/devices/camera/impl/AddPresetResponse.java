/*
 * A Response type whose only added content is one PresetAttribute, read and written through a
 * plain getter and setter.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class AddPresetResponse extends Response {
    private PresetAttribute presetAttribute;

    public PresetAttribute getPresetAttribute() {
        return presetAttribute;
    }

    public void setPresetAttribute(PresetAttribute presetAttribute) {
        this.presetAttribute = presetAttribute;
    }
}
