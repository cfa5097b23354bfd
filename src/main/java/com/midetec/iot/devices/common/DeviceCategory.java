/*
 * Lists device kinds by constant name and folds subtypes into a general category. value() and
 * fromValue convert to and from the constant's own name, so renaming a constant changes the string
 * it reads and writes.
 */
package com.midetec.iot.devices.common;

/**
 * Kind of device; its value is the name given in device configs and cloud records.
 */
public enum DeviceCategory {
    DEVICE_SMART_PLUG,
    DEVICE_SWITCH,
    DEVICE_DIMMER_SWITCH,
    DEVICE_LIGHT_BULB,
    DEVICE_DIMMABLE_LIGHT,
    DEVICE_TUNABLE_WHITE_LIGHT,
    DEVICE_COLORED_DIMMABLE_LIGHT,
    DEVICE_CAMERA,
    DEVICE_OUTDOOR_CAMERA,
    DEVICE_RANGE_EXTENDER,
    DEVICE_SMART_ROUTER,
    DEVICE_HUB,
    DEVICE_LOCK,
    DEVICE_DOOR_LOCK,
    DEVICE_THERMOSTAT,
    DEVICE_HEATING_COOLING_UNIT,
    DEVICE_ZONE_CONTROLLER,
    DEVICE_SHADE,
    DEVICE_WINDOW_COVERING,
    DEVICE_PUMP,
    DEVICE_SENSOR,
    DEVICE_ALARM,
    DEVICE_METER,
    DEVICE_MONITOR,
    DEVICE_REMOTE_CONTROL,
    DEVICE_MOTION_SENSOR,
    DEVICE_CONTACT_SENSOR,
    DEVICE_LIGHT_SENSOR,
    DEVICE_OCCUPANCY_SENSOR,
    DEVICE_TEMPERATURE_SENSOR,
    DEVICE_PRESSURE_SENSOR,
    DEVICE_FLOW_SENSOR,
    DEVICE_HUMIDITY_SENSOR;

    public String value() {
        return name();
    }

    /**
     * The general category of a subtype: cameras, light bulbs and locks fold into one each.
     */
    public DeviceCategory getNormalizedCategory() {
        // For example, DEVICE_TUNABLE_WHITE_LIGHT gives DEVICE_LIGHT_BULB, and DEVICE_LIGHT_BULB
        // gives itself.
        switch (this) {
            case DEVICE_OUTDOOR_CAMERA:
                return DEVICE_CAMERA;
            case DEVICE_DIMMABLE_LIGHT:
            case DEVICE_TUNABLE_WHITE_LIGHT:
            case DEVICE_COLORED_DIMMABLE_LIGHT:
                return DEVICE_LIGHT_BULB;
            case DEVICE_DOOR_LOCK:
                return DEVICE_LOCK;
            // Every kind not listed above, such as DEVICE_DIMMER_SWITCH or DEVICE_SMART_PLUG, is
            // already its own general category.
            default:
                return this;
        }
    }

    /**
     * Matches case-insensitively, so "device_camera" gives DEVICE_CAMERA; null or an unknown name
     * returns null.
     */
    public static DeviceCategory fromValue(String value) {
        for (DeviceCategory category : values()) {
            if (category.value().equalsIgnoreCase(value)) {
                return category;
            }
        }
        return null;
    }
}
