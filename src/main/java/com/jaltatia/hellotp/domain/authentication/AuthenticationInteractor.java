package com.jaltatia.hellotp.domain.authentication;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

/**
 * Checks the signed-in account; execute yields 0 when the check passes, else the error code.
 */
public interface AuthenticationInteractor extends CoroutineResultListener {
    Object execute(Continuation<? super Integer> continuation);
}
