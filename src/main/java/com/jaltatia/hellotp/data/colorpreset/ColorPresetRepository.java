package com.jaltatia.hellotp.data.colorpreset;

import com.midetec.iot.devices.DeviceContext;

import app.scope.CoroutineScopeAware;

import kotlin.coroutines.Continuation;

/**
 * The single method is a suspending call that resumes through the continuation.
 */
public interface ColorPresetRepository extends CoroutineScopeAware {
    Object getColorPresets(DeviceContext deviceContext, Continuation $completion);
}
