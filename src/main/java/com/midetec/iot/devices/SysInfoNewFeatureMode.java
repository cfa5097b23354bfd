package com.midetec.iot.devices;

/**
 * Sys info new feature mode, by its protocol value.
 */
public enum SysInfoNewFeatureMode {

    ;

    private final Integer value;

    SysInfoNewFeatureMode(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public static SysInfoNewFeatureMode fromValue(Integer value) {
        for (SysInfoNewFeatureMode item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        return null;
    }
}
