/*
 * Callbacks from NightVisionModePresenterImpl: a successful save, a loaded mode, or the failure of
 * either request.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.nightvision.nightvisionmode;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.camera.NightVisionMode;

interface NightVisionModeView extends MvpView {
    void onNightVisionModeUpdated(NightVisionMode nightVisionMode);

    void onNightVisionModeLoaded(NightVisionMode nightVisionMode);

    void onLoadFailed();
}
