/*
 * Presenter contract for a camera list row: turning the camera on or off and querying its motor
 * rectify state.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.camera;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

interface CameraItemPresenterApi extends MvpPresenter {

    void setCameraEnabled(DeviceListItemViewModel viewModel, boolean enabled);

    void queryMotorRectifyState(DeviceListItemViewModel viewModel);
}
