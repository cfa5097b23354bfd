/*
 * Callbacks the LED presenter uses to show a state or a request error.
 */
package com.jaltatia.hellotp.features.devicesettings.smartre.led;

import com.midetec.iot.IOTResponse;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface LedControlView extends MvpView {
    void showLedState(boolean isLedEnabled);

    void showError(IOTResponse iotResponse);
}
