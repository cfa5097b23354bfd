/*
 * Presenter contract for light detail screens: refresh a device, apply or send light states, and
 * switch power.
 */
package com.jaltatia.hellotp.features.device.detail.light.common;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import app.devicedetail.DeviceContextView;

public interface LanveRiaPresenter extends DeviceContextView {
    void refreshDevice(DeviceContext deviceContext);
    /**
     * In the white-tunable grid, committed is true for the final selection and false for
     * intermediate drag values.
     */
    void applyLightState(DeviceContext deviceContext, LightState lightState, boolean committed);
    void sendLightState(DeviceContext deviceContext, LightState lightState, String eventTrigger, boolean propagateToUi);
    void applyPowerState(DeviceContext context, boolean power);
}
