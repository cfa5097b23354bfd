/*
 * Observes a device's person detection as a stream and sets it suspend-style. The set call takes a
 * boolean named realExecution and resumes with SetPersonDetectionEnableResponse; in both calls the
 * DeviceContext is named requestContext.
 */
package com.jaltatia.hellotp.domain.persondetection;

import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableResponse;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import concurrent.AppSettingStream;

import kotlin.coroutines.Continuation;

public interface PersonDetectionRepository extends CoroutineResultListener {
    AppSettingStream observePersonDetection(boolean isCacheable, DeviceContext requestContext);

    Object setPersonDetection(boolean realExecution, DeviceContext requestContext, Continuation<? super IOTResponse<SetPersonDetectionEnableResponse>> continuation);
}
