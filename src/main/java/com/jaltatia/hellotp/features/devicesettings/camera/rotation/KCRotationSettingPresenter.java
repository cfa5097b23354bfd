/*
 * Presenter contract for the rotation settings row: fetch one device's current rotation.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.rotation;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface KCRotationSettingPresenter extends MvpPresenter {
    void fetchRotation(DeviceContext deviceContext);
}
