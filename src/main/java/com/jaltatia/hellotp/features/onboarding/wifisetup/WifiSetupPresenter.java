package com.jaltatia.hellotp.features.onboarding.wifisetup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Presenter for Wi-Fi setup. It also ends BLE sessions.
 */
interface WifiSetupPresenter extends MvpPresenter {

    /**
     * Close BLE connection.
     */
    void closeDeviceBle(DeviceContext deviceContext);
}
