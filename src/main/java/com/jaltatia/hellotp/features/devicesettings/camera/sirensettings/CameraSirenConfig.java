package com.jaltatia.hellotp.features.devicesettings.camera.sirensettings;

/**
 * A camera's siren settings: on or off, its volume and how long it sounds.
 */
public class CameraSirenConfig {
    private final boolean enabled;
    private final AlertSoundVolume.Setting sirenVolume;
    private final SirenDuration sirenDuration;

    /**
     * The duration comes in seconds as the device reports it; a length that is not one of
     * SirenDuration's reads as SHORT.
     */
    public CameraSirenConfig(boolean enabled, AlertSoundVolume.Setting sirenVolume, int durationSeconds) {
        this.enabled = enabled;
        this.sirenVolume = sirenVolume;
        SirenDuration duration = SirenDuration.SHORT;
        for (SirenDuration value : SirenDuration.values()) {
            if (value.getValue() == durationSeconds) {
                duration = value;
            }
        }
        this.sirenDuration = duration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AlertSoundVolume.Setting getSirenVolume() {
        return sirenVolume;
    }

    public SirenDuration getSirenDuration() {
        return sirenDuration;
    }
}
