/*
 * Extends the camera view with callbacks for LED, night mode, device name, and alarm and sound
 * state.
 */
package app.camera.control;

import camera.CameraCvrView;

public interface DeviceSettingsListener extends CameraCvrView {

    void setLedEnabled(boolean isOn);

    void setNightMode(boolean nightModeOn);

    void onNameChanged(String name);

    void setAlarmState(boolean alarmOn, boolean soundOn);
}
