/*
 * Interface extending MvpPresenter that adds two callbacks: one with no arguments and one taking a
 * DeviceContext.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface HubChildSetupView extends MvpPresenter {
    void showNoDevice();

    void showDeviceFound(DeviceContext deviceContext);
}
