package com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined;

import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

/**
 * Same save as the repository but with no device context parameter.
 */
public interface CustomPredefinedEffectSaver extends CoroutineResultListener {
    Object saveCustomEffect(String requestContext, CustomEffectViewModelData effectState, boolean realExecution, Continuation continuation);
}
