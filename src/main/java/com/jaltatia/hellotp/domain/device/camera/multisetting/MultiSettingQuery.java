/*
 * Exposes two AppSettingStream views of a device's multi-setting: one for the setting itself and
 * one for its status.
 */
package com.jaltatia.hellotp.domain.device.camera.multisetting;

import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import concurrent.AppSettingStream;

public interface MultiSettingQuery extends CoroutineResultListener {
    AppSettingStream observeMultiSetting(DeviceContext context);

    AppSettingStream observeMultiSettingStatus(DeviceContext context);
}
