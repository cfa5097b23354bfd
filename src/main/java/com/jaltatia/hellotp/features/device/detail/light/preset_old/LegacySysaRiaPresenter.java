/*
 * Declares the one presenter call the legacy preset screen uses to send a chosen light state to a
 * device.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset_old;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

interface LegacySysaRiaPresenter extends MvpPresenter {

    void transitionLightState(DeviceContext deviceContext, LightState lightState);
}
