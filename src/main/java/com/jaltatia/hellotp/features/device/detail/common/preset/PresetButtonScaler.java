package com.jaltatia.hellotp.features.device.detail.common.preset;

import app.iot.device.IoTDevice;

/**
 * Provides an API for a device to scale its preset button
 *
 */
public interface PresetButtonScaler extends IoTDevice {
    /**
     * Reports whether the preset button is currently shown scaled up.
     */
    boolean isScaled();

    void setScaled(boolean isScaled);

    boolean isAnimating();

    boolean isEnabled2();

    /**
     * Resets the button from scaled to unscaled
     */
    void reset();
}
