/*
 * Maps notification sub-message type strings to enum constants and back. A static map built once
 * from values() indexes each constant by its string, and fromString looks a string up in it. Null,
 * empty or unlisted input falls back to UNKNOWN, so callers always get a non-null constant.
 */
package com.jaltatia.libtpnetwork.enumerate;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public enum EnumNotificationSubMsgType {

    /**
     * Fallback for unmatched input. Its own string is also indexed, so fromString of that string
     * returns UNKNOWN as well.
     */
    UNKNOWN("UNKNOWN_NOTIFICATION_MSG"),

    ROBOT_BATTERY_LOW("robotBatteryLow"),
    ROBOT_BATTERY_EMPTY("robotBatteryEmpty"),
    ROBOT_CLEANING_COMPLETE("robotCleaningComplete"),
    ROBOT_CLEANING_INCOMPLETE("robotCleaningIncomplete"),
    ROBOT_NEW_AREA_DISCOVERED("robotNewAreaDiscovered"),
    ROBOT_MAP_SWITCHED("robotMapSwitched"),
    ROBOT_AUTO_CLEANING_ALARM("robotAutoCleaningAlarm"),
    ROBOT_SCHEDULE_START_FAILED("robotScheduleStartFailed"),
    ROBOT_RESTRICTED_AREA_DETECTED("robotRestrickedAreaDetected"),
    ROBOT_UNINSTALL_WATER_TANK("robotUninstallWaterTank"),
    ROBOT_CHECK_MOP_HOLDER("robotCheckMopHolder"),
    ROBOT_DUST_BAG_IS_FULL("robotDustBagIsFull"),
    ROBOT_DUST_BAG_UNINSTALLED("robotDustBagUninstalled"),
    ROBOT_CLEANING_STOPPED("robotCleaningStopped"),
    ROBOT_HEADING_HOME_STOPPED("robotHeadingHomeStopped"),
    ROBOT_RECREATING_MAP("robotRecreatingMap"),
    ROBOT_CHARGING_STATION_NOT_FOUND("robotCharingStationNotFound"),
    ROBOT_FRONT_BUMPER_STUCK("robotFrontBumperStucked"),
    ROBOT_WHEEL_STUCK("robotWheelStucked"),
    ROBOT_SIDE_WHEEL_STUCK("robotSideBrushStucked"),
    ROBOT_ROLLING_BRUSH_STUCK("robotRollingBrushStucked"),
    ROBOT_LASER_SENSOR_STUCK("robotLaserSensorStucked"),
    ROBOT_WHEEL_SUSPENDED("robotWheelSuspended"),
    ROBOT_TRAPPED("robotTrapped"),
    ROBOT_IS_TILTING("robotIsTilting"),
    ROBOT_FRONT_SENSOR_OBSTRUCTED("robotFrontSensorObstructed"),
    ROBOT_EDGE_SENSOR_OBSTRUCTED("robotEdgeSensorObstructed"),
    ROBOT_ANTI_DROP_SENSOR_OBSTRUCTED("robotAntiDropSensorObstructed"),
    ROBOT_LASER_SENSOR_OBSTRUCTED("robotLaserSensorObstructed"),
    ROBOT_SUCTION_FAN_ERROR("robotSuctionFanError"),
    ROBOT_WATER_PUMP_ERROR("robotWaterPumpError"),
    ROBOT_LASER_SENSOR_ERROR("robotLaserSensorError"),
    ROBOT_BATTERY_ERROR("robotBatteryError"),
    ;

    /**
     * Declared after the constants, so the static block fills it only once all of them exist; a
     * constructor touching it would find it still null.
     */
    private static final Map<String, EnumNotificationSubMsgType> typeMap = new HashMap<>();

    static {
        EnumNotificationSubMsgType[] types = values();
        int count = types.length;

        for (int i = 0; i < count; ++i) {
            EnumNotificationSubMsgType type = types[i];
            // Keys are the string values, not the constant names. The strings are all distinct, so
            // no entry overwrites another.
            typeMap.put(type.name, type);
        }
    }

    private String name;
    private boolean isImportMsg;

    /**
     * Every constant above is built through this constructor, so each currently reports
     * isImportantMsg as false.
     */
    EnumNotificationSubMsgType(String name) {
        this.name = name;
        this.isImportMsg = false;
    }

    private EnumNotificationSubMsgType(String name, boolean isImportMsg) {
        this.name = name;
        this.isImportMsg = isImportMsg;
    }

    @NonNull
    public static EnumNotificationSubMsgType fromString(@Nullable String name) {
        // TextUtils.isEmpty covers both null and the empty string, keeping the map lookup away
        // from them.
        if (TextUtils.isEmpty(name)) {
            return UNKNOWN;
        }

        // Exact, case-sensitive match: "robotTrapped" gives ROBOT_TRAPPED, while "RobotTrapped"
        // misses and falls to UNKNOWN.
        EnumNotificationSubMsgType enumValue =  typeMap.get(name);
        if (enumValue != null) {
            return enumValue;
        } else {
            return UNKNOWN;
        }
    }

    public String getName() {
        return this.name;
    }

    public boolean isImportantMsg() {
        return this.isImportMsg;
    }
}
