/*
 * Turns the msgType string of a pushed notification into a constant through a map built once from
 * every constant, and marks a few types as important. fromString falls back to UNKNOWN, so callers
 * can switch on the result without a null check. isImportantMsg reads back the flag each constant
 * was built with.
 */
package com.jaltatia.libtpnetwork.enumerate;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the msgType string of a notification payload to its type, as EnumNotificationSubMsgType
 * does for sub-message types. The wire strings follow that enum's rule (the constant in camel
 * case, as EnumMsgSubscribeType's strings for the same types are); only the types that the app's
 * screens test for stand here.
 */
public enum EnumNotificationMsgType {

    /**
     * The fallback fromString returns; its own string is also in the map, so that string maps to
     * UNKNOWN as well.
     */
    UNKNOWN("UNKNOWN_NOTIFICATION_MSG"),

    /**
     * Built with the one-argument constructor, so not important, like every constant up to the
     * five flagged ones below.
     */
    TAPO_SENSOR_FREQUENTLY_TRIGGERED("tapoSensorFrequentlyTriggered"),

    /** The types the notification center's list, titles and icons tell apart. */
    ANNOUNCEMENT("announcement"),
    ANTI_THEFT("antiTheft"),
    AREA_INTRUSION_DETECTION("areaIntrusionDetection"),
    AUDIO("audio"),
    BARK_DETECTION("barkDetection"),
    BRAND_PROMOTION("brandPromotion"),
    CAMERA_BATTERY_FULLY_CHARGED("cameraBatteryFullyCharged"),
    CAMERA_POWER_SAVING_MODE_ENABLED("cameraPowerSavingModeEnabled"),
    CAMERA_TAMPERING("cameraTampering"),
    CHARGING_PRIVACY_MODE_ENABLE("chargingPrivacyModeEnable"),
    CRYING("crying"),
    DELIVER_PACKAGE_DETECTED("deliverPackageDetected"),
    DEVICE_ACTIVITY("deviceActivity"),
    FFS_NEW_DEVICE_FOUND("ffsNewDeviceFound"),
    GLASS_DETECTION("glassDetection"),
    LINE_CROSSING_DETECTION("lineCrossingDetection"),
    MARKET_PROMOTION("marketPromotion"),
    MEOW_DETECTION("meowDetection"),
    MISS_RING_EVENT("missRingEvent"),
    MOTION("motion"),
    OTHER("other"),
    PERSON_DETECTED("personDetected"),
    PERSON_ENHANCED("personEnhanced"),
    PET_DETECTED("petDetected"),
    PICK_UP_PACKAGE_DETECTED("pickUpPackageDetected"),
    RING_EVENT("ringEvent"),
    ROBOT_BATTERY_EXCEPTION_EVENT("robotBatteryExceptionEvent"),
    ROBOT_CLEAN_RELATIVE_EVENT("robotCleanRelativeEvent"),
    ROBOT_ISSUE_DETECTED("robotIssueDetected"),
    ROBOT_LOCATE_FAIL_EVENT("robotLocateFailEvent"),
    SD_INSUFFICIENT_STORAGE("sdInsufficientStorage"),
    SD_NEED_INITIALIZATION("sdNeedInitialization"),
    SECOND_MOTION_NOTE("secondMotionNote"),
    SMOKE_ALARM_DETECTION("smokeAlarmDetection"),
    TAPO_CARE_SUBSCRIPTION_EXPIRED("tapoCareSubscriptionExpired"),
    TAPO_CARE_SUBSCRIPTION_EXPIRING_IN_3_DAYS("tapoCareSubscriptionExpiringIn3Days"),
    TAPO_CARE_SUBSCRIPTION_PAYMENT_FAILED("tapoCareSubscriptionPaymentFailed"),
    TAPO_CARE_TRIAL_EXPIRED("tapoCareTrialExpired"),
    TAPO_CARE_TRIAL_EXPIRING_IN_3_DAYS("tapoCareTrialExpiringIn3Days"),
    TAPO_CARE_WEEKLY_REPORT("tapoCareWeeklyReport"),
    TAPO_CARE_WEEKLY_REPORT_NEW_FEATURE("tapoCareWeeklyReportNewFeature"),
    TAPO_CONTACT_SENSOR_TRIGGERED("tapoContactSensorTriggered"),
    TAPO_DAILY_SUMMARY_CAN_CREATE("tapoDailySummaryCanCreate"),
    TAPO_DAILY_SUMMARY_CREATED("tapoDailySummaryCreated"),
    TAPO_DEVICE_OVERHEAT("tapoDeviceOverheat"),
    TAPO_DEVICE_OVERHEAT_RELIEVE("tapoDeviceOverheatRelieve"),
    TAPO_DEVICE_POWER_PROTECTION("tapoDevicePowerProtection"),
    TAPO_HUB_TRIGGERED("tapoHubTriggered"),
    TAPO_MOTION_SENSOR_TRIGGERED("tapoMotionSensorTriggered"),
    TAPO_SENSOR_TEMP_TOO_COOL("tapoSensorTempTooCool"),
    TAPO_SENSOR_TEMP_TOO_WARM("tapoSensorTempTooWarm"),
    TAPO_SENSOR_TOO_DRY("tapoSensorTooDry"),
    TAPO_SENSOR_TOO_HUMID("tapoSensorTooHumid"),
    TAPO_SENSOR_WATER_LEAK_DETECTED("tapoSensorWaterLeakDetected"),
    TAPO_SENSOR_WATER_LEAK_SOLVED("tapoSensorWaterLeakSolved"),
    TAPO_SMART_BUTTON_TRIGGERED("tapoSmartButtonTriggered"),
    TAPO_SMART_SWITCH_TRIGGERED("tapoSmartSwitchTriggered"),
    TAPO_THERMOSTAT_RADIATOR_VALVE("tapoThermostatRadiatorValve"),
    USER_RESEARCH("userResearch"),
    VEHICLE_DETECTED("vehicleDetected"),

    /**
     * The important messages: the ones the notification center's important cards answer (a device
     * share to accept or decline, a firmware to update, a battery to replace).
     */
    SHARE_LAUNCH("shareLaunch", true),
    NEW_FIRMWARE("newFirmware", true),
    CAMERA_BATTERY_EMPTY("cameraBatteryEmpty", true),
    CAMERA_LOW_BATTERY("cameraLowBattery", true),
    TAPO_DEVICE_LOW_BATTERY("tapoDeviceLowBattery", true),
    /**
     * The trailing comma after the last constant is allowed; this lone semicolon closes the
     * constant list before the fields and methods.
     */
    ;

    /**
     * Keyed by wire string; the static block runs after every constant is built, so the map holds
     * all of them before fromString can be called.
     */
    private static final Map<String, EnumNotificationMsgType> typeMap = new HashMap<>();

    static {
        for (EnumNotificationMsgType type : values()) {
            typeMap.put(type.name, type);
        }
    }

    private final String name;
    /**
     * True only for the five constants built with true; read through isImportantMsg.
     */
    private final boolean isImportMsg;

    /**
     * Most constants go through this constructor, so a type without a flag defaults to not
     * important.
     */
    EnumNotificationMsgType(String name) {
        this(name, false);
    }

    EnumNotificationMsgType(String name, boolean isImportMsg) {
        this.name = name;
        this.isImportMsg = isImportMsg;
    }

    /** Never null: null, empty and unknown strings give UNKNOWN. */
    @NonNull
    public static EnumNotificationMsgType fromString(@Nullable String name) {
        // TextUtils.isEmpty is true for both null and the empty string, so neither reaches the
        // map.
        if (TextUtils.isEmpty(name)) {
            return UNKNOWN;
        }
        // Exact, case-sensitive lookup: personDetected gives PERSON_DETECTED, while PersonDetected
        // or person_detected gives UNKNOWN.
        EnumNotificationMsgType type = typeMap.get(name);
        return type != null ? type : UNKNOWN;
    }

    public String getName() {
        return this.name;
    }

    public boolean isImportantMsg() {
        return this.isImportMsg;
    }
}
