/*
 * Presenter contract for the Wi-Fi setup screen: one call sends a chosen access point to the
 * device, and the other asks the device to close its BLE link.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;

import app.wifisetup.WifiSetupView;

public interface WifiSetupPresenter extends MvpPresenter<WifiSetupView> {

    /**
     * Close BLE connection.
     */
    void closeDeviceBle(DeviceContext deviceContext);

    void setUpWifi(DeviceContext deviceContext, AccessPoint accessPoint);
}
