/*
 * Work the hub setup activity asks of its presenter: start discovery, then load details and
 * firmware info for one chosen hub.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup;

import com.midetec.iot.devices.DeviceContext;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

interface DorviDorSetupPresenter extends MvpPresenter<DorviDorSetupView> {
    void startDeviceDiscovery();
    void loadHubDetails(DeviceContext hub);
    void loadFirmwareInfo(DeviceContext hub);
}
