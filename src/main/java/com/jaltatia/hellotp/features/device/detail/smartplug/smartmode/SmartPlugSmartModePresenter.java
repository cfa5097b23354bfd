/*
 * Presenter contract for the smart-plug smart-mode screen: it adds a smart-mode state load to the
 * inherited RelayControlView operations.
 */
package com.jaltatia.hellotp.features.device.detail.smartplug.smartmode;

import com.midetec.iot.devices.DeviceContext;
import relay.ui.RelayControlView;

interface SmartPlugSmartModePresenter extends RelayControlView {

    void loadSmartModeState(DeviceContext context);

}
