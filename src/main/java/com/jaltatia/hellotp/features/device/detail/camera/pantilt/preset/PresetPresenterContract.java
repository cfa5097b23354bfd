/*
 * Declares the presenter operations for camera pan-tilt presets: listing, moving to, adding and
 * deleting a preset, each addressed by device context and slot position.
 */
package com.jaltatia.hellotp.features.device.detail.camera.pantilt.preset;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface PresetPresenterContract extends MvpPresenter {

    void getAllPreset(DeviceContext deviceContext);
    void gotoPreset(DeviceContext deviceContext, int position);
    void addPreset(DeviceContext deviceContext, int position, String defaultName);
    void deletePreset(DeviceContext deviceContext, int position);
}
