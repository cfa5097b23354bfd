/*
 * Presenter contract for the smart-control entrance; it receives coroutine results and creates an
 * AppSettingStream for a device.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance;

import app.coroutine.CoroutineResultListener;

import com.midetec.iot.devices.DeviceContext;

import concurrent.AppSettingStream;

public interface SmartControlPresenter extends CoroutineResultListener {
    AppSettingStream createPresenter(DeviceContext mDeviceContext);
}
