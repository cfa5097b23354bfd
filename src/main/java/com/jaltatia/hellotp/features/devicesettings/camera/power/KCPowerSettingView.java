/*
 * Declares the callbacks the power presenter makes: loading state, the camera's switch state,
 * request errors, and loaded or failed doorbell and outdoor settings responses.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.power;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;

interface KCPowerSettingView extends MvpView {

    void setLoading(boolean isLoading);

    void showSwitchState(CameraSwitchState state);

    void showResponseError(IOTResponse response);

    void onDoorbellSettingsFailed();

    void onOutdoorSettingsFailed();

    void onDoorbellSettingsLoaded(IOTResponse response);

    void onOutdoorSettingsLoaded(IOTResponse response);
}
