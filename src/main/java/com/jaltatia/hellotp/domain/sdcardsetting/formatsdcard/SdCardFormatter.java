/*
 * Formats a device's SD card suspend-style; the continuation receives a device response whose body
 * type is left open.
 */
package com.jaltatia.hellotp.domain.sdcardsetting.formatsdcard;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

public interface SdCardFormatter extends CoroutineResultListener {
    Object formatSdCard(DeviceContext deviceContext, Continuation<? super IOTResponse<?>> continuation);
}
