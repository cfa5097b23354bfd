/*
 * Declares the presenter contract for a range-extender row: one call that asks to switch its power
 * on or off.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.smartre;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface SmartREPresenter extends MvpPresenter<SmartREView> {
    void onPowerToggle(DeviceListItemViewModel vm, boolean isOn);
}
