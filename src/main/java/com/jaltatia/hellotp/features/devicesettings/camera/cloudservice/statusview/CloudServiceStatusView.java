/*
 * View contract that shows whether the cloud service status is enabled, or shows an error message.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cloudservice.statusview;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface CloudServiceStatusView extends MvpView {

    void showStatusEnabled(boolean isEnable);

    void showError(String message);
}
