package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.statusview;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Settings row showing whether the camera records continuously to its SD card.
 */
public interface CVRSettingStatusView extends MvpView {

    void setCvrEnabled(boolean cvrEnabled);
}
