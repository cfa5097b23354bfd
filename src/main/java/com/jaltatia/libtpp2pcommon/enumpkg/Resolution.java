/*
 * Maps an integer resolution key to a constant with a display label. fromKey scans every constant
 * and never returns null.
 */
package com.jaltatia.libtpp2pcommon.enumpkg;

public enum Resolution {
    NONE(-1, "null"),
    HD(0, "HD"),
    VGA(1, "VGA");

    private int key;
    private String value;

    Resolution(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public static Resolution fromKey(int key) {
        for (Resolution resolution : Resolution.values()) {
            if (resolution.getKey() == key) {
                return resolution;
            }
        }

        // An unknown key falls through to here, so fromKey(5) gives NONE, whose own key is -1.
        return NONE;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
