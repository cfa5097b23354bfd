/*
 * Receives a fetched rotation degree from the presenter for display.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.rotation;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface KCRotationSettingView extends MvpView {
    void showRotationDegree(Integer rotationDegree);
}
