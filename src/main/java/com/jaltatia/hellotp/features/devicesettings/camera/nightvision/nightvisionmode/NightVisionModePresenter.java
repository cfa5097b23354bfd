/*
 * Presenter contract for the night vision mode screen: getMode fetches the current mode, and
 * saveMode writes one.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.nightvision.nightvisionmode;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.camera.NightVisionMode;

interface NightVisionModePresenter extends MvpPresenter {
    void getMode();

    void saveMode(NightVisionMode nightVisionMode);
}
