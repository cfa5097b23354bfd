/*
 * Saves a custom effect without naming a device. It takes a requestContext, effect data and
 * realExecution, and resumes suspend-style with a device response of any Response subtype.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined;

import com.midetec.iot.common.Response;
import com.midetec.iot.IOTResponse;
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

public interface CustomPredefinedEffectSaver extends CoroutineResultListener {
    Object saveCustomEffect(String requestContext, CustomEffectViewModelData effectState, boolean realExecution, Continuation<? super IOTResponse<? extends Response>> continuation);
}
