package com.jaltatia.hellotp.domain.lanmetro;

import java.util.List;

import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

/**
 * Activation takes a list of member ids; the list is untyped here.
 */
public interface LanmeTroActivator extends CoroutineResultListener {
    Object activateLanmeTro(List memberIds, Continuation continuation);
}
