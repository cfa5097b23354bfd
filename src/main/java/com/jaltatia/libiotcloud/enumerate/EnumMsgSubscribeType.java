package com.jaltatia.libiotcloud.enumerate;

/**
 * Message types a user subscribes to, by their wire name (the constant in camel case, as
 * EnumNotificationSubMsgType names its own). Each type has one bit in a device's subscription
 * off-bits, in declaration order.
 */
public enum EnumMsgSubscribeType {
    CAMERA_BATTERY_EMPTY("cameraBatteryEmpty"),
    CAMERA_BATTERY_FULLY_CHARGED("cameraBatteryFullyCharged"),
    CAMERA_LOW_BATTERY("cameraLowBattery"),
    CAMERA_MOTION("cameraMotion"),
    CAMERA_POWER_SAVING_MODE_ENABLED("cameraPowerSavingModeEnabled"),
    CAMERA_SD_INSUFFICIENT_STORAGE("cameraSdInsufficientStorage"),
    CAMERA_SD_NEED_INITIALIZATION("cameraSdNeedInitialization"),
    DEVICE_SHARE("deviceShare"),
    FFS_NEW_DEVICE_FOUND("ffsNewDeviceFound"),
    KASA_ACCOUNT_IS_AT_RISK("kasaAccountIsAtRisk"),
    KASA_KS230_DEVICE_ABNORMAL("kasaKs230DeviceAbnormal"),
    KASA_KS230_DEVICE_LOAD_ABNORMAL("kasaKs230DeviceLoadAbnormal"),
    MFA_VERIFICATION("mfaVerification"),
    TAPO_CARE_WEEKLY_REPORT("tapoCareWeeklyReport"),
    TAPO_CARE_WEEKLY_REPORT_NEW_FEATURE("tapoCareWeeklyReportNewFeature"),
    TAPO_DAILY_SUMMARY_CAN_CREATE("tapoDailySummaryCanCreate"),
    TAPO_DAILY_SUMMARY_CREATED("tapoDailySummaryCreated"),
    TAPO_HUB_TRIGGERED("tapoHubTriggered");

    private final String name;

    EnumMsgSubscribeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** This type's bit in SubscribeItemBean's off-bits. */
    public long getBit() {
        return 1L << ordinal();
    }

    /** The type a wire name stands for; null for a name no type has. */
    public static EnumMsgSubscribeType fromString(String name) {
        for (EnumMsgSubscribeType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
