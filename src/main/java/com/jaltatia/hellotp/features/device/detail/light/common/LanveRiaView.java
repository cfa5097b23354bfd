/*
 * Callbacks the presenter uses to push light state, power and loading state, and device errors to
 * the detail fragment, which shows errors as an unreachable dialog.
 */
package com.jaltatia.hellotp.features.device.detail.light.common;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.LightState;

import app.devicedetail.DeviceContextDisplay;

public interface LanveRiaView extends DeviceContextDisplay {
    void onLightStateUpdated(LightState lightState, boolean enabled);
    void onPowerStateUpdated(boolean powerState, boolean isLoading, boolean power);
    void setPowerStateUi(boolean powerState, boolean isLoading, boolean power, boolean isCloud);
    void onDeviceError(IOTResponse iotResponse);
}
