/*
 * Presenter contract that reads a camera's cloud service setting and switches it on or off, for
 * the device in the given context.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cloudservice;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface CloudServicePresenter extends MvpPresenter {

    void fetchCloudService(DeviceContext deviceContext);

    void setCloudService(boolean isEnable, DeviceContext deviceContext);
}
