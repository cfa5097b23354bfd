/*
 * Fetches, submits and observes a device's PSE certification. The fetch and submit calls are
 * suspend-style with an untyped continuation, and the observer returns an AppSettingStream.
 */
package com.jaltatia.hellotp.domain.device.psecertification;

import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import concurrent.AppSettingStream;

import kotlin.coroutines.Continuation;

public interface PseCertificationService  extends CoroutineResultListener{
    Object fetchPseCertification(DeviceContext context, Continuation continuation);

    Object submitPseCertification(DeviceContext context, Continuation continuation);

    AppSettingStream observePseCertification(DeviceContext context);

}
