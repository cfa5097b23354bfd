/*
 * Stores seven on/off flags for a camera's cloud-related features and LEDs, each with a plain
 * is/set accessor pair. The class does no checks or derivations and only keeps what a caller sets.
 */
package com.midetec.iot.devices.camera.impl;

public class CameraCloudState {

    /**
     * All flags are primitive booleans, so a new instance reads false for each, and a flag that
     * was never set cannot be told apart from one set to false. Unlike the wrapper fields of
     * CameraDeviceState, nothing here can mark a value as absent.
     */
    private boolean buttonLEDEnable;
    private boolean CVREnable;

    private boolean cameraClipAudioEnable;
    private boolean cloudServiceEnable;
    private boolean motionTrackEnable;
    private boolean notifyEnable;
    private boolean statusLEDEnable;

    public boolean isButtonLEDEnable() {
        return buttonLEDEnable;
    }

    public boolean isCVREnable() {
        return CVREnable;
    }

    public boolean isCameraClipAudioEnable() {
        return cameraClipAudioEnable;
    }

    public boolean isCloudServiceEnable() {
        return cloudServiceEnable;
    }

    public boolean isMotionTrackEnable() {
        return motionTrackEnable;
    }

    public boolean isNotifyEnable() {
        return notifyEnable;
    }

    public boolean isStatusLEDEnable() {
        return statusLEDEnable;
    }

    public void setButtonLEDEnable(boolean buttonLEDEnable) {
        this.buttonLEDEnable = buttonLEDEnable;
    }

    public void setCVREnable(boolean CVREnable) {
        this.CVREnable = CVREnable;
    }

    public void setCameraClipAudioEnable(boolean cameraClipAudioEnable) {
        this.cameraClipAudioEnable = cameraClipAudioEnable;
    }

    public void setCloudServiceEnable(boolean cloudServiceEnable) {
        this.cloudServiceEnable = cloudServiceEnable;
    }

    public void setMotionTrackEnable(boolean motionTrackEnable) {
        this.motionTrackEnable = motionTrackEnable;
    }

    public void setNotifyEnable(boolean notifyEnable) {
        this.notifyEnable = notifyEnable;
    }

    public void setStatusLEDEnable(boolean statusLEDEnable) {
        this.statusLEDEnable = statusLEDEnable;
    }
}
