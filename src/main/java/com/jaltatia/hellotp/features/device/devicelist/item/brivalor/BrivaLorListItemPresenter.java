/*
 * Presenter contract for an extender list item: the view hands over a tap together with the device
 * model and request code.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.brivalor;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface BrivaLorListItemPresenter extends MvpPresenter {
    void onDeviceItemClick(DeviceListItemViewModel viewModel, int touchpointRequestCode);
}
