package com.jaltatia.libtapocameraapi.firmware;

/** Urgency level of a firmware update as the device's firmware info numbers it, 1 to 4 (4 the most urgent). */
public enum FirmwareUpdateLevel {
    LEVEL1(1),
    LEVEL2(2),
    LEVEL3(3),
    LEVEL4(4);

    private final int value;

    FirmwareUpdateLevel(int value) {
        this.value = value;
    }

    /** The level of that number; null for a number outside 1 to 4. */
    public static FirmwareUpdateLevel makeFirmwareUpdateLevel(int value) {
        for (FirmwareUpdateLevel level : values()) {
            if (level.value == value) {
                return level;
            }
        }
        return null;
    }
}
