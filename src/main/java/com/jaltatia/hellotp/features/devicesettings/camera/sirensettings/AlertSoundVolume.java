package com.jaltatia.hellotp.features.devicesettings.camera.sirensettings;

import com.midetec.iot.devices.DeviceContext;

/**
 * The siren volume as the settings screens offer it (high, medium, low) and its value on the
 * device: the siren's decibel levels of SirenVolume.
 */
public class AlertSoundVolume {

    public enum Setting {
        HIGH,
        MEDIUM,
        LOW
    }

    /**
     * The setting of a volume the device reports; an unknown value reads as HIGH, as SirenVolume
     * reads it.
     */
    public static Setting resolveSirenSetting(DeviceContext deviceContext, int volume) {
        switch (SirenVolume.fromValue(volume)) {
            case MEDIUM:
                return Setting.MEDIUM;
            case LOW:
                return Setting.LOW;
            default:
                return Setting.HIGH;
        }
    }

    /**
     * The volume to send the device for a setting; no setting sends HIGH's.
     */
    public static int getSirenVolumeFor(DeviceContext deviceContext, Setting setting) {
        if (setting == Setting.MEDIUM) {
            return SirenVolume.MEDIUM.getValue();
        } else if (setting == Setting.LOW) {
            return SirenVolume.LOW.getValue();
        }
        return SirenVolume.HIGH.getValue();
    }
}
