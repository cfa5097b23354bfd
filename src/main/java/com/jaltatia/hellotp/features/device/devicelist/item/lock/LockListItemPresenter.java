/*
 * Presenter contract for a lock list row: one call asks the lock to switch to the given state.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.lock;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface LockListItemPresenter extends MvpPresenter {
    void controlLock(DeviceListItemViewModel deviceListItemModel, boolean isOn);
}
