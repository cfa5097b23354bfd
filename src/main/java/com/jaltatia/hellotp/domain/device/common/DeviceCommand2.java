/*
 * Sends an on/off command to a device and returns an AppSettingStream for the outcome.
 */
package com.jaltatia.hellotp.domain.device.common;

import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import concurrent.AppSettingStream;

public interface DeviceCommand2 extends CoroutineResultListener {
    AppSettingStream sendDeviceCommand(DeviceContext context, boolean enable);
}
