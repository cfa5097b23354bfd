/*
 * Callbacks the guest Wi-Fi presenter makes on its view: one after an update succeeds, and one
 * with the 2.4 and 5 GHz access points read from the router.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter.guestwifisetting;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.common.AccessPoint;

interface TallaDorView extends MvpView {

    void onGuestWirelessUpdated();

    void showGuestAccessPoints(AccessPoint twoG, AccessPoint fiveG);
}
