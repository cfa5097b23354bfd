/*
 * View contract for the smart-plug smart-mode screen: it adds a callback that delivers a loaded
 * smart-mode state to the relay control result callbacks.
 */
package com.jaltatia.hellotp.features.device.detail.smartplug.smartmode;

import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartModeState;
import relay.ui.RelayControlResultView;

interface SmartPlugSmartModeView extends RelayControlResultView {

    /**
     * Called when smart mode state loaded
     */
    void onSmartModeStateLoaded(SmartModeState state);


}
