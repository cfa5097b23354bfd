/*
 * Fetches the preset list of a camera device in suspend style, delivering the device response that
 * carries the presets through the continuation.
 */
package com.jaltatia.hellotp.domain.device.camera.preset;

import com.midetec.iot.devices.camera.impl.GetAllPresetResponse;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

public interface PresetRepository extends CoroutineResultListener {
    Object fetchPresetList(DeviceContext deviceContext, Continuation<? super IOTResponse<GetAllPresetResponse>> continuation);
}
