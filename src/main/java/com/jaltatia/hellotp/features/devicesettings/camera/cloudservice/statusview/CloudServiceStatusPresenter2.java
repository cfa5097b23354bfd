/*
 * Read-only presenter contract that fetches a camera's cloud service status for the device in the
 * given context.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cloudservice.statusview;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface CloudServiceStatusPresenter2 extends MvpPresenter {

    void fetchCloudServiceStatus(DeviceContext deviceContext);
}
