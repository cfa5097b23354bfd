/*
 * Device categories, each carrying the string Gson uses as its serialized name and that fromType
 * matches. Unknown strings fall back to PLUGS, and the two list builders return the declared order
 * and its exact reverse.
 */
package com.jaltatia.libtpnetwork.enumerate;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public enum EnumClassifyType {
    @SerializedName("Groups") GROUPS("Groups"),
    @SerializedName("Bulbs") BULBS("Bulbs"),
    @SerializedName("Plugs") PLUGS("Plugs"),
    @SerializedName("Switches") SWITCHES("Switches"),
    @SerializedName("ExtenderSmartPlugs") EXTENDER_SMART_PLUG("ExtenderSmartPlugs"),
    @SerializedName("Sensors") SENSORS("Sensors"),
    @SerializedName("Cameras") CAMERAS("Cameras"),
    @SerializedName("Hubs") HUBS("Hubs"),
    /**
     * The string differs from the constant name, so fromType("BrivaLor") yields RANGE_EXTENDER
     * while fromType("RANGE_EXTENDER") falls back to PLUGS.
     */
    @SerializedName("BrivaLor") RANGE_EXTENDER("BrivaLor"),
    @SerializedName("Thermostats") THERMOSTATS("Thermostats");

    private String classifyType;

    EnumClassifyType(String classifyType) {
        this.classifyType = classifyType;
    }

    public String getClassifyType() {
        return classifyType;
    }

    /**
     * Matching is exact and case-sensitive, and equals is called on the constant's string, so null
     * input compares false instead of throwing; fromType("bulbs") returns PLUGS.
     */
    public static EnumClassifyType fromType(String classifyType) {
        for (EnumClassifyType item : EnumClassifyType.values()) {
            if (item.getClassifyType().equals(classifyType)) {
                return item;
            }
        }

        return PLUGS;
    }

    /**
     * Builds a new mutable list on each call, so a caller may reorder or trim it without touching
     * other callers.
     */
    public static List<EnumClassifyType> defaultClassifyData() {
        List<EnumClassifyType> data = new ArrayList<>();

        data.add(GROUPS);
        data.add(BULBS);
        data.add(PLUGS);
        data.add(SWITCHES);
        data.add(EXTENDER_SMART_PLUG);
        data.add(SENSORS);
        data.add(CAMERAS);
        data.add(HUBS);
        data.add(RANGE_EXTENDER);
        data.add(THERMOSTATS);

        return data;
    }

    /**
     * Must stay the exact reverse of defaultClassifyData; a new constant needs adding to both
     * lists.
     */
    public static List<EnumClassifyType> revertedDefaultClassifyData() {
        List<EnumClassifyType> data = new ArrayList<>();

        data.add(THERMOSTATS);
        data.add(RANGE_EXTENDER);
        data.add(HUBS);
        data.add(CAMERAS);
        data.add(SENSORS);
        data.add(EXTENDER_SMART_PLUG);
        data.add(SWITCHES);
        data.add(PLUGS);
        data.add(BULBS);
        data.add(GROUPS);

        return data;
    }
}
