package com.jaltatia.hellotp.domain.authentication;

import app.coroutine.CoroutineResultListener;

/**
 * Adds no members of its own beyond the result listener contract.
 */
public interface AuthenticationInteractor extends CoroutineResultListener {
}
