/*
 * Saves a custom predefined lighting effect on a device from CustomEffectViewModelData, tagged
 * with a requestContext string. The suspend call resumes with the device's
 * ExecuteLightingEffectResponse, and realExecution is forwarded as given.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined;

import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectResponse;
import com.midetec.iot.IOTResponse;
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData;
import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

public interface CustomPredefinedEffectRepository extends CoroutineResultListener {
    Object saveCustomPredefinedEffect(DeviceContext deviceContext, String requestContext, CustomEffectViewModelData effectState, boolean realExecution, Continuation<? super IOTResponse<ExecuteLightingEffectResponse>> continuation);
}
