/*
 * Maps each resolution constant to its protocol text and turns that text back into a constant.
 */
package com.jaltatia.libtapocameranetwork.model;

/** Video resolutions a newer-generation camera stream reports and takes, by their "width*height" protocol value. */
public enum ResolutionType {
    HD_5M("2560*1920"),
    HD_2_5K("2880*1620"),
    HD_4M("2560*1440"),
    HD_3M("2304*1296"),
    HD_1080P("1920*1080"),
    HD_960P("1280*960"),
    HD_720P("1280*720"),
    VGA_360P("640*360"),
    AUTO("auto");

    private final String value;

    ResolutionType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans the constants for an exact, case-sensitive match: "1920*1080" gives HD_1080P, while
     * "1920x1080", an unknown size or null gives null.
     */
    public static ResolutionType fromString(String value) {
        for (ResolutionType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Returns the protocol text, so string concatenation shows "1280*720", not HD_720P.
     */
    @Override
    public String toString() {
        return value;
    }
}
