/*
 * Presenter contract for a smart-plug row that accepts power toggle requests for a bound device.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.smartplug;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface SmartPlugPresenter extends MvpPresenter<SmartPlugView> {

    void togglePower(DeviceListItemViewModel device, boolean isOn);
}
