/*
 * Loads a device's color presets and applies a chosen ColorPreset; both calls take the
 * DeviceContext as an explicit argument.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpreset;

import com.jaltatia.hellotp.features.lorletec.overview.colorpreset.model.ColorPreset;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface ColorPresetView2 extends MvpPresenter {

  void loadColorPresets(DeviceContext context);

  void applyColorPreset(DeviceContext context, ColorPreset effect);
}
