/*
 * Reads a camera's clip audio setting for a device context. It can be read once through a
 * coroutine continuation that yields the device response, or followed over time as an
 * AppSettingStream.
 */
package com.jaltatia.hellotp.domain.device.camera.clipaudiosetting;

import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import concurrent.AppSettingStream;

import kotlin.coroutines.Continuation;

public interface ClipAudioSettingQuery extends CoroutineResultListener {
    Object fetchClipAudioSetting(DeviceContext context, Continuation<? super IOTResponse<GetClipAudioEnableResponse>> continuation);

    AppSettingStream observeClipAudioSetting(DeviceContext context);
}
