/*
 * View contract for the CVR settings screen, which shows the SD card status, receives a
 * CVRSettingContent for its SD card listener and displays errors.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings;

import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface CvrSettingsView extends MvpView {

    void showSdCardStatus(SDCardStatus sdCardStatus);

    void setSdCardListener(CVRSettingViewState.CVRSettingContent content);

    void showError(String message);
}
