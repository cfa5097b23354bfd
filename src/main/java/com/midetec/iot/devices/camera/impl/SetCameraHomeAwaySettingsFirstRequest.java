/*
 * Request bundling four on/off flags (motion detection, person detection, sound listening, motion
 * tracking) under the single method name setCameraHomeAwayFirstSettings.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetCameraHomeAwaySettingsFirstRequest extends Request {
    /**
     * All four flags are primitive booleans, so any flag never set reads as false rather than
     * being absent.
     */
    private boolean motionDetection;
    private boolean personDetection;
    private boolean soundListenEnable;
    private boolean motionTrack;

    @Override
    public String getMethod() {
        // Pairs with setCameraHomeAwaySecondSettings in the sibling request, which carries the
        // sensitivity values and the baby cry flag.
        return "setCameraHomeAwayFirstSettings";
    }

    public boolean isMotionDetection() {
        return motionDetection;
    }

    public boolean isMotionTrack() {
        return motionTrack;
    }

    public boolean isPersonDetection() {
        return personDetection;
    }

    public boolean isSoundListenEnable() {
        return soundListenEnable;
    }

    public void setMotionDetection(boolean motionDetection) {
        this.motionDetection = motionDetection;
    }

    public void setMotionTrack(boolean motionTrack) {
        this.motionTrack = motionTrack;
    }

    public void setPersonDetection(boolean personDetection) {
        this.personDetection = personDetection;
    }

    public void setSoundListenEnable(boolean soundListenEnable) {
        this.soundListenEnable = soundListenEnable;
    }
}
