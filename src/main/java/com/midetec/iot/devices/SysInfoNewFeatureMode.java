/*
 * Maps the integer feature codes 1 to 10 to named constants. fromValue turns a code back into its
 * constant by linear search.
 */
package com.midetec.iot.devices;

/**
 * Optional feature a device lists in the "new_feature" codes of its system info.
 */
public enum SysInfoNewFeatureMode {

    SD_CARD_ENCRYPTION(1),
    FULL_DUPLEX_AUDIO(2),
    OSD(3),
    MICROPHONE_ADJUSTMENT(4),
    P2P(5),
    WIFI_CONNECT_STATUS(6),
    UPNP(7),
    DETECTION_SUPPORT_ACTIVITY_ZONE(8),
    MOTOR_RECTIFY(9),
    MEDIA_TLS_PSK(10);

    private final Integer value;

    SysInfoNewFeatureMode(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Scans the ten constants in order and returns null for an unknown code. It also returns null
     * for null input, since Integer.equals(null) is false. For example, 5 gives P2P and 11 gives
     * null.
     */
    public static SysInfoNewFeatureMode fromValue(Integer value) {
        for (SysInfoNewFeatureMode item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        return null;
    }
}
