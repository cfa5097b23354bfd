/*
 * Declares the calls that show a device, and its smart mode along with a manual flag, for the
 * smart-control entrance.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

public interface SmartControlMvpView extends MvpPresenter {
    void showSmartMode(DeviceContext deviceContext, boolean manual, SmartMode smartModes);

    void showDevice(DeviceContext deviceContext);
}
