/*
 * View contract for the cloud service screen, which receives the enabled state, a loading state
 * and error messages.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cloudservice;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface CloudServiceView extends MvpView {

    void showCloudServiceEnabled(boolean isEnable);
    void showCloudServiceLoading(boolean isEnable);

    void showError(String message);
}
