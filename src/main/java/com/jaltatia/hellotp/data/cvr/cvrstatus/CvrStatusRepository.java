/*
 * Declares two ways to get cvr status for a device under a cache policy: an AppSettingStream to
 * observe, or a Continuation-based fetch that returns its result or a suspension marker.
 */
package com.jaltatia.hellotp.data.cvr.cvrstatus;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.util.cache.CachePolicy;
import com.midetec.iot.devices.DeviceContext;

import kotlin.coroutines.Continuation;

import app.scope.CoroutineScopeAware;

import concurrent.AppSettingStream;

public interface CvrStatusRepository extends CoroutineScopeAware {
    AppSettingStream getCvrStatusObservable(@NonNull DeviceContext deviceContext, @NonNull CachePolicy.Type cachePolicyType);

    Object fetchCvrStatus(DeviceContext deviceContext, CachePolicy.Type type, Continuation $completion);
}
