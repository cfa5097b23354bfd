/*
 * Presenter contract for the network row: a single call starts the Wi-Fi query, whose results
 * reach NetworkInfoView.
 */
package com.jaltatia.hellotp.features.devicesettings.common.networkinfo;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface NetworkInfoPresenter extends MvpPresenter<NetworkInfoView> {

    void fetchWifiInfo(DeviceContext deviceContext);
}
