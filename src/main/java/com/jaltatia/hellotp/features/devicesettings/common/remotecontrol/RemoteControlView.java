/*
 * Callbacks the remote-control presenter uses to show the switch state, the disabled text, or a
 * failed response.
 */
package com.jaltatia.hellotp.features.devicesettings.common.remotecontrol;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

interface RemoteControlView extends MvpView {

    void showSwitchState(boolean isOn);

    void showError(IOTResponse iotResponse);

    void showDisabledText();
}
