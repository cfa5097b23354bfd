/*
 * Night vision modes, each holding a lower-case hyphenated string. fromValue matches
 * case-insensitively, so "Motion-Lamp" gives MOTION_LAMP, and it returns null for null or
 * unmatched text instead of throwing.
 */
package com.midetec.iot.devices.camera;

public enum NightVisionMode {
    IR_LED("ir-led"),
    LAMP("lamp"),
    MOTION_LAMP("motion-lamp");

    private String value;

    private NightVisionMode(String value) {
        this.value = value;
    }

    public static NightVisionMode fromValue(String text) {
        if (text == null) {
            return null;
        }
        for (NightVisionMode b : NightVisionMode.values()) {
            if (b.getValue().equalsIgnoreCase(text)) {
                return b;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
