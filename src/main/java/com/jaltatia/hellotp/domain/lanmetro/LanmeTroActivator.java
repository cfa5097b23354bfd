/*
 * Activates LanmeTro for a list of device contexts. It resumes, suspend-style, with a list pairing
 * device contexts with LanmeTroSubscriptionPlan values.
 */
package com.jaltatia.hellotp.domain.lanmetro;

import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

import app.coroutine.CoroutineResultListener;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface LanmeTroActivator extends CoroutineResultListener {
    Object activateLanmeTro(List<DeviceContext> memberIds, Continuation<? super List<Pair<DeviceContext, LanmeTroSubscriptionPlan>>> continuation);
}
