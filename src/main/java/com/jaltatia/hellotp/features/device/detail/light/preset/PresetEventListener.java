package com.jaltatia.hellotp.features.device.detail.light.preset;

/**
 * Callback that receives a PresetAction when the user acts on a preset.
 */
public interface PresetEventListener {

    void onEvent(PresetAction presetAction);
}
