package com.jaltatia.hellotp.features.devicesettings.camera.sirensettings;

/**
 * Siren durations with their lengths in seconds, which are the values exchanged with the device.
 */
public enum SirenDuration {
    LONGEST(300),
    LONG(120),
    SHORT(30);

    private int sirenDurationInSeconds;

    SirenDuration(int seconds) {
        this.sirenDurationInSeconds = seconds;
    }

    public int getValue() {
        return sirenDurationInSeconds;
    }

    public static int resolveSirenDurationTime(SirenDuration sirenDurationEnum) {
        return sirenDurationEnum.getValue();
    }
}
