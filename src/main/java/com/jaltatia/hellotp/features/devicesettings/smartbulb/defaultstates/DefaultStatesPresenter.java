/*
 * Contract for loading a smart bulb's default states and for applying a power-on flag together
 * with a light state to a given device.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb.defaultstates;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

public interface DefaultStatesPresenter extends MvpPresenter {
    void loadDefaultState(DeviceContext deviceContext);

    void applyDefaultState(DeviceContext deviceContext, boolean isPowerOn, LightState state);
}
