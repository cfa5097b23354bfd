/*
 * Queries a device's SD card state suspend-style, resuming with a device response that carries
 * GetSdCardStateResponse.
 */
package com.jaltatia.hellotp.domain.sdcardsetting.querysdcardstatus;

import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

public interface SdCardStatusQuery extends CoroutineResultListener {
    Object querySdCardStatus(DeviceContext deviceContext,Continuation<? super IOTResponse<GetSdCardStateResponse>> continuation);
}
