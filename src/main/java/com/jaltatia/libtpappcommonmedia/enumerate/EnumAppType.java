/*
 * Maps each app type to its lowercase string name and back, using a lookup table filled once when
 * the enum class initialises.
 */
package com.jaltatia.libtpappcommonmedia.enumerate;

import java.util.HashMap;
import java.util.Map;

public enum EnumAppType {
    TAPO("tapo"),
    VIGI("vigi"),
    KASA("kasa");

    private String name;
    private static Map<String, EnumAppType> appTypeMap = new HashMap<>();

    static {
        for (EnumAppType appType : values()) {
            appTypeMap.put(appType.name, appType);
        }
    }

    private EnumAppType(String name) {
        this.name = name;
    }

    /**
     * Exact, case-sensitive lookup that returns null for an unknown string or for null.
     */
    public static EnumAppType fromString(String typeStr) {
        return appTypeMap.get(typeStr);
    }

    public String getName() {
        return name;
    }
}
