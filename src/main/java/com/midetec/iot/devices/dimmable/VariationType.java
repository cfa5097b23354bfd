package com.midetec.iot.devices.dimmable;

/**
 * Supported variation types. Supported values are:
 * brightness, colorTemperature.
 */
public enum VariationType {
    /**
     * The constant names are used as the wire strings, so renaming one changes the format.
     */
    brightness, colorTemperature
}
