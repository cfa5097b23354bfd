/*
 * Observes a device's motion detection as an AppSettingStream, with an isCacheable flag passed
 * alongside the device.
 */
package com.jaltatia.hellotp.domain.motiondetection;

import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import concurrent.AppSettingStream;

public interface MotionDetectionRepository2 extends CoroutineResultListener {
    AppSettingStream observeMotionDetection(boolean isCacheable, DeviceContext deviceContext);
}
