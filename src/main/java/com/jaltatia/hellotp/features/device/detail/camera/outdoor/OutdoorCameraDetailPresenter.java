/*
 * Presenter contract that adds a siren-config load to the camera presenter.
 */
package com.jaltatia.hellotp.features.device.detail.camera.outdoor;

import com.midetec.iot.devices.DeviceContext;

import camera.CameraPresenter;

public interface OutdoorCameraDetailPresenter extends CameraPresenter {
    void loadSirenConfig(DeviceContext device);
}
