/*
 * Callbacks the network presenter uses to fill the Wi-Fi row: full access point details, or signal
 * strength only.
 */
package com.jaltatia.hellotp.features.devicesettings.common.networkinfo;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.common.AccessPoint;

interface NetworkInfoView extends MvpView {

    void showWifiInfo(AccessPoint accessPoint);

    void showSignalStrength(AccessPoint accessPoint);
}
