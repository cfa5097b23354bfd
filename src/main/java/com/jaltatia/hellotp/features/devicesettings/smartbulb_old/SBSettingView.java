/*
 * Extends the MVP presenter contract with one no-argument callback, onSettingsUpdated.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface SBSettingView extends MvpPresenter {
    void onSettingsUpdated();
}
