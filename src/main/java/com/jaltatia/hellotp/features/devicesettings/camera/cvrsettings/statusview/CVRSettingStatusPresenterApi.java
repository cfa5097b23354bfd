package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.statusview;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Asks the camera for its continuous recording state for a {@link CVRSettingStatusView}.
 */
public interface CVRSettingStatusPresenterApi extends MvpPresenter {

    void queryCVRSetting(DeviceContext deviceContext);
}
