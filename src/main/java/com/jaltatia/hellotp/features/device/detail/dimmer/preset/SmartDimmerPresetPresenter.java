/*
 * Presenter contract for the dimmer preset screen: it sends a chosen light state to a device.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.preset;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

interface SmartDimmerPresetPresenter extends MvpPresenter {
    void applyLightState(DeviceContext deviceContext, LightState lightState);
}
