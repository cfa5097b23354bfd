/*
 * Maps three siren volume levels to decibel values and back again.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sirensettings;

public enum SirenVolume {
    HIGH(80),
    MEDIUM(70),
    LOW(60);

    private int sireVolumeInDecibels;

    SirenVolume(int decibels) {
        this.sireVolumeInDecibels = decibels;
    }

    public int getValue() {
        return sireVolumeInDecibels;
    }

    /**
     * Any value other than 80, 70 or 60 falls back to HIGH, so both 65 and 0 give HIGH.
     */
    public static SirenVolume fromValue(int decibels) {
        return decibels == 80 ? SirenVolume.HIGH :
                decibels == 70 ? SirenVolume.MEDIUM :
                        decibels == 60 ? SirenVolume.LOW : SirenVolume.HIGH;
    }

    /**
     * Gives the same numbers as getValue, through a switch that starts from 80.
     */
    public static int resolveSirenVolume(SirenVolume sirenVolumeEnum) {
        int volume = 80;
        switch(sirenVolumeEnum) {
            case HIGH:
                volume = 80;
                break;

            case MEDIUM:
                volume = 70;
                break;

            case LOW:
                volume = 60;
                break;
        }

        return volume;
    }
}
