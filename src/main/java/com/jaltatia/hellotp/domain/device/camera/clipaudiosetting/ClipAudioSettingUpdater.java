/*
 * Turns a camera's clip audio on or off for one device. The call is suspend-style and ends with
 * the device's set-clip-audio response.
 */
package com.jaltatia.hellotp.domain.device.camera.clipaudiosetting;

import com.midetec.iot.devices.camera.impl.SetClipAudioEnableResponse;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

public interface ClipAudioSettingUpdater extends CoroutineResultListener {
    Object updateClipAudio(boolean enableClipAudio, DeviceContext context, Continuation<? super IOTResponse<SetClipAudioEnableResponse>> continuation);
}
