package com.jaltatia.libtpappcommonmedia.bean.detect;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps numeric detection codes 1 to 7 to named categories with display labels. A static map built
 * once from values() lets valueOf(int) look up a code in constant time.
 */
public enum DetectType {

    MOTION(1, "Motion"),
    LINE_CROSS(2, "Line Crossing"),
    AREA(3, "Area Intrusion"),
    PEOPLE(4, "Person"),
    PET(5, "Pet"),
    VEHICLE(6, "Vehicle"),
    PACKAGE(7, "Package");

    private final int value;
    private final String label;

    DetectType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public int getValue() {
        return value;
    }

    private static final Map<Integer, DetectType> dist = new HashMap<>();

    static {
        for (DetectType type : DetectType.values()) {
            dist.put(type.getValue(), type);
        }
    }

    /**
     * Returns null for any code not listed, such as 0 or 8. This int overload sits beside the
     * built-in valueOf(String).
     */
    public static DetectType valueOf(int value) {
        return dist.get(value);
    }
}
