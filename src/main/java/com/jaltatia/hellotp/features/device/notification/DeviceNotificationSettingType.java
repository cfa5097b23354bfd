package com.jaltatia.hellotp.features.device.notification;

/**
 * Kinds of a device's notification setting; the value is the key the setting is kept under.
 */
public enum DeviceNotificationSettingType {
    MAIN("main"),
    VIDEO_SUMMARY("video_summary"),
    INTELLIGENCE_DETECTION("intelligence_detection");

    private final String value;

    DeviceNotificationSettingType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
