package com.jaltatia.hellotp.features.devicesettings.camera.sirensettings;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Loads and saves a camera's siren config for a SirenConfigView.
 */
public interface SirenConfigPresenter extends MvpPresenter<SirenConfigView> {
    /**
     * With lastSetting false the siren sounds briefly with the saved config and the screen stays;
     * with true the screen shows the config and closes.
     */
    void saveConfig(CameraSirenConfig config, boolean lastSetting);

    void loadConfig();
}
