/*
 * Declares the actions a light list row can ask of its presenter: power switching, binding notice,
 * loading saved presets and applying one. The row view calls each of them only after checking that
 * a presenter is attached.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.light.common;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.common.LightState;

public interface LightCommonPresenter<V extends LightCommonView> extends MvpPresenter<V> {
    /**
     * fromSwitch receives the power button's checked state.
     */
    void setPowerOn(DeviceListItemViewModel viewModel, boolean fromSwitch);
    void onDeviceModelBound(DeviceListItemViewModel deviceListItemViewModel);
    void loadPreferredStates(DeviceListItemViewModel viewModel);
    void applyPresetState(DeviceListItemViewModel viewModel, LightState presetState);
}
