/*
 * Contract the LED view uses to load a device's LED state and to request a change; results return
 * through LedControlView.
 */
package com.jaltatia.hellotp.features.devicesettings.smartre.led;

import com.midetec.iot.devices.DeviceContext;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

interface LedControlPresenter extends MvpPresenter {
    void loadLedStatus(DeviceContext config);
    void setLedEnabled(DeviceContext config, boolean isChecked);
}
