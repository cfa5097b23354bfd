/*
 * Request carrying three settings of mixed types, an int motion sensitivity, a String sound
 * sensitivity and a boolean baby cry flag, under setCameraHomeAwaySecondSettings.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetCameraHomeAwaySettingsSecondRequest extends Request {
    /**
     * Defaults differ by type: when unset the int reads 0 and the boolean false, while the String
     * reads null.
     */
    private int motionDetectionSensitivity;
    private String soundSensitivity;
    private boolean babyCryDetection;

    @Override
    public String getMethod() {
        return "setCameraHomeAwaySecondSettings";
    }

    public int getMotionDetectionSensitivity() {
        return motionDetectionSensitivity;
    }

    public String getSoundSensitivity() {
        return soundSensitivity;
    }

    public boolean isBabyCryDetection() {
        return babyCryDetection;
    }

    public void setBabyCryDetection(boolean babyCryDetection) {
        this.babyCryDetection = babyCryDetection;
    }

    public void setMotionDetectionSensitivity(int motionDetectionSensitivity) {
        this.motionDetectionSensitivity = motionDetectionSensitivity;
    }

    /**
     * Takes any string; nothing here limits it to known levels.
     */
    public void setSoundSensitivity(String soundSensitivity) {
        this.soundSensitivity = soundSensitivity;
    }
}
