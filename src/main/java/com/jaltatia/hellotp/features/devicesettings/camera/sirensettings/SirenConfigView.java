package com.jaltatia.hellotp.features.devicesettings.camera.sirensettings;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * The camera siren settings screen, as SirenSettingsPresenter drives it.
 */
public interface SirenConfigView extends MvpView {
    void showSirenConfig(CameraSirenConfig config);

    void showError();

    void closeView();
}
