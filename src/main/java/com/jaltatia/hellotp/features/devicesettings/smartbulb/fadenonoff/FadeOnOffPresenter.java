/*
 * Contract between the fade on/off screen and its presenter: load the current fade states, and
 * save new fade-on and fade-off states.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb.fadenonoff;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.common.FadeOnOffState;

interface FadeOnOffPresenter extends MvpPresenter {
    /**
     * Loads current state.
     */
    void loadState();

    /**
     * Save current state
     */
    void saveState(FadeOnOffState fadeOnState, FadeOnOffState fadeOffState);
}
