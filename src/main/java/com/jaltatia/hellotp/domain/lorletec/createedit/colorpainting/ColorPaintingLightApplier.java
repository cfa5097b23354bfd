/*
 * Applies a list of colors and a base LightState to one segment, given by id and name,
 * suspend-style with an untyped continuation.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting;

import com.midetec.iot.devices.common.LightState;

import app.coroutine.CoroutineResultListener;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ColorPaintingLightApplier extends CoroutineResultListener {
    Object applyColorPaintingLight(int segmentId, List<LightState> colors, String name, LightState lightState, boolean realExecution, Continuation continuation);
}
