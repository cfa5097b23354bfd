/*
 * Declares the callbacks the detail fragment implements to show the sound button's progress, apply
 * an alert sound state, report a failed request, receive audio files and toggle the overlay.
 */
package com.jaltatia.hellotp.features.device.detail.hubdevice.camera;

import com.jaltatia.hellotp.features.device.detail.hubdevice.camera.alertsound.AlertSoundState;
import com.midetec.iot.IOTResponse;

import app.devicedetail.DeviceContextDisplay;

import java.util.List;

public interface View2 extends DeviceContextDisplay {
    void setSoundButtonRunning(boolean isRunning);
    void applySoundState(AlertSoundState state);
    void onRequestError(IOTResponse error);
    void setAudioFiles(List audioFiles);
    void setOverlayVisible(boolean isVisible);
}
