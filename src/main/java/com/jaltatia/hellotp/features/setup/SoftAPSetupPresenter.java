package com.jaltatia.hellotp.features.setup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.common.APInfo;

/**
 * Soft AP setup steps the screen asks for: waiting for Wi-Fi, searching for the device's network
 * and joining the one chosen.
 */
interface SoftAPSetupPresenter extends MvpPresenter<SoftAPSetupView> {

    /**
     * The device network last chosen, or null.
     */
    APInfo getApInfo();

    void startMonitoring();

    void stopMonitoring();

    void resumeSetup();

    void retryDeviceSearch();

    void selectApInfo(APInfo apInfo);

    void startDeviceSearch();
}
