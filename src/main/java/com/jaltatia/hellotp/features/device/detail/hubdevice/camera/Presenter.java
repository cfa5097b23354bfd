/*
 * Declares the calls the detail fragment makes to load a hub camera's status, siren settings and
 * alert sound list, and to save a chosen alert sound state.
 */
package com.jaltatia.hellotp.features.device.detail.hubdevice.camera;

import com.jaltatia.hellotp.features.device.detail.hubdevice.camera.alertsound.AlertSoundState;
import com.midetec.iot.devices.DeviceContext;

import app.devicedetail.DeviceContextView;

public interface Presenter extends DeviceContextView {
    void loadDeviceStatus(DeviceContext deviceContext);
    void loadSirenSettings(DeviceContext deviceContext);
    void saveAlertSoundState(DeviceContext deviceContext, AlertSoundState state);
    void loadAlertSoundList(DeviceContext deviceContext);
}
