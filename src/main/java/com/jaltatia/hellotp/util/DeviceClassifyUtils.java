/*
 * Maps device types to list categories, maps categories to uppercase section-title strings, and
 * compares two category lists. toClassifyType folds each DeviceType into an EnumClassifyType, and
 * getClassifyTitleResId turns a category into a string id. Both send null or unlisted values to
 * the plug category. The methods are static and keep no state.
 */
package com.jaltatia.hellotp.util;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.libtpnetwork.enumerate.EnumClassifyType;

import java.util.List;

import app.resources4.StringIds;

public class DeviceClassifyUtils {
    /**
     * Comparisons use ==, so a null type falls through to the plug title instead of throwing;
     * GROUPS has a title even though toClassifyType never produces it.
     */
    public static int getClassifyTitleResId(EnumClassifyType classifyType) {
        if (EnumClassifyType.BULBS == classifyType) {
            return StringIds.smart_lighting_uppercase_v2;
        } else if (EnumClassifyType.CAMERAS == classifyType) {
            return StringIds.ip_cameras_uppercase;
        } else if (EnumClassifyType.GROUPS == classifyType) {
            return StringIds.groups_type_uppercase;
        } else if (EnumClassifyType.HUBS == classifyType) {
            return StringIds.hubs_and_routers_uppercase;
        } else if (EnumClassifyType.SENSORS == classifyType) {
            return StringIds.smart_sensors_uppercase;
        } else if (EnumClassifyType.SWITCHES == classifyType) {
            return StringIds.iot_switches;
        } else if (EnumClassifyType.EXTENDER_SMART_PLUG == classifyType) {
            return StringIds.wifi_extender_uppercase_v2;
        } else if (EnumClassifyType.RANGE_EXTENDER == classifyType) {
            return StringIds.range_extenders_uppercase;
        } else if (EnumClassifyType.PLUGS == classifyType) {
            return StringIds.iot_plugs;
        } else if (EnumClassifyType.THERMOSTATS == classifyType) {
            return StringIds.iot_thermostats;
        } else {
            return StringIds.iot_plugs;
        }
    }

    /**
     * Several device types share a category: door locks join contact and motion sensors, routers
     * join hubs, and dimmers join switches. Null or any unlisted device type becomes PLUGS.
     */
    public static EnumClassifyType toClassifyType(DeviceType deviceType) {
        if (DeviceType.SMART_BULB == deviceType
                || DeviceType.IOT_ROUTER_SMART_BULB == deviceType) {
            return EnumClassifyType.BULBS;
        } else if (DeviceType.SMART_PLUG == deviceType
                || DeviceType.SMART_PLUG_MINI == deviceType) {
            return EnumClassifyType.PLUGS;
        } else if (DeviceType.SMART_SWITCH == deviceType
                || DeviceType.SMART_DIMMER == deviceType) {
            return EnumClassifyType.SWITCHES;
        } else if (DeviceType.EXTENDER_SMART_PLUG == deviceType) {
            return EnumClassifyType.EXTENDER_SMART_PLUG;
        } else if (DeviceType.CONTACT_SENSOR == deviceType
                || DeviceType.MOTION_SENSOR == deviceType
                || DeviceType.DOOR_LOCK == deviceType) {
            return EnumClassifyType.SENSORS;
        } else if (DeviceType.IP_CAMERA == deviceType) {
            return EnumClassifyType.CAMERAS;
        } else if (DeviceType.SMART_ROUTER == deviceType
                || DeviceType.HUB == deviceType) {
            return EnumClassifyType.HUBS;
        } else if (DeviceType.RANGE_EXTENDER == deviceType) {
            return EnumClassifyType.RANGE_EXTENDER;
        } else if (DeviceType.THERMOSTAT == deviceType) {
            return EnumClassifyType.THERMOSTATS;
        } else {
            return EnumClassifyType.PLUGS;
        }
    }

    /**
     * Two null lists count as equal and one null as different; lists of unequal size differ
     * without their elements being looked at.
     */
    public static boolean isSameClassifyList(List<EnumClassifyType> list1, List<EnumClassifyType> list2) {
        if (list1 == null && list2 == null) {
            return true;
        }
        if (list1 == null || list2 == null) {
            return false;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        // A null element, or a null classify value in the first list, throws inside the loop; it
        // is caught, its stack trace printed, and the lists reported as different.
        try {
            for (int i = 0; i < list1.size(); i++) {
                // Order matters: values are compared index by index with equals, so [BULBS, PLUGS]
                // against [PLUGS, BULBS] is false.
                if (!list1.get(i).getClassifyType().equals(list2.get(i).getClassifyType())) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
