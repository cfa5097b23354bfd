/*
 * Callback through which the presenter hands an updated device context back to the row view.
 */
package com.jaltatia.hellotp.features.cameralist.item;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

interface CameraListItemViewApi extends MvpView {

    void onDeviceUpdated(DeviceContext deviceContext);
}
