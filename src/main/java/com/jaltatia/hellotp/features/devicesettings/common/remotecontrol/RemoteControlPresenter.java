/*
 * Presenter contract for the remote-control toggle: load a device's current state, then enable or
 * disable it, with answers returned through RemoteControlView.
 */
package com.jaltatia.hellotp.features.devicesettings.common.remotecontrol;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface RemoteControlPresenter extends MvpPresenter<RemoteControlView> {

    void disableRemoteControl(DeviceContext deviceContext);

    void loadRemoteControl(DeviceContext deviceContext);

    void enableRemoteControl(DeviceContext deviceContext);
}
