/*
 * Creates an AppSettingStream for a given DeviceContext and also receives coroutine results
 * through CoroutineResultListener.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone;

import app.coroutine.CoroutineResultListener;
import com.midetec.iot.devices.DeviceContext;
import concurrent.AppSettingStream;

public interface MandatoryActivityZoneFactory extends CoroutineResultListener {
    AppSettingStream createPresenter(DeviceContext deviceContext);
}
