/*
 * Presenter contract for the LED row: read a device's LED state, and request a new one. Results go
 * back through LEDSettingView.updateLedState.
 */
package com.jaltatia.hellotp.features.devicesettings.common.led;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface LEDSettingPresenter extends MvpPresenter {

    void getLedStatus(DeviceContext deviceContext);

    void setLedStatus(DeviceContext deviceContext, boolean targetState);
}
