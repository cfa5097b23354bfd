/*
 * Declares the presenter calls that the power view makes: fetching doorbell and outdoor settings,
 * and reading and writing a camera's power enable flag for a device context.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.power;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface KCPowerSettingPresenter extends MvpPresenter<KCPowerSettingView> {
    void fetchDoorbellSettings(DeviceContext deviceContext);

    void fetchOutdoorSettings(DeviceContext deviceContext);

    void fetchPowerEnable(DeviceContext deviceContext);

    void setPowerEnable(DeviceContext deviceContext, boolean isChecked);
}
