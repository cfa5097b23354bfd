/*
 * Declares the callbacks a preset screen receives: the preset list, messages, per-position enable
 * state, and single-preset update or deletion notices carrying a refresh signature.
 */
package com.jaltatia.hellotp.features.device.detail.camera.pantilt.preset;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.camera.impl.PresetAttribute;

import java.util.List;

public interface PresetView extends MvpView {
    void showMessage(String message);
    void showPresets(List<CameraPresetSelectionItemViewModel> viewModels);
    void setPresetEnabled(boolean isEnabled, int position);
    void onPresetUpdated(int position, PresetAttribute preset, String refreshSignature);
    void onPresetDeleted(int position);
}
