/*
 * Operations SmartREDetailFragment asks of its presenter: toggling plug and network power, loading
 * device info, periodic status refreshes, and re-authentication with an updated DeviceContext.
 */
package com.jaltatia.hellotp.features.device.detail.smartre;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface SmartREPresenter extends MvpPresenter {

    void onPlugPowerToggled(boolean isOn);

    void onNetworkPowerToggled(boolean isOn);

    void loadDeviceInfo();

    void refreshDeviceStatus();

    void authenticateDevice(DeviceContext context);

}
