/*
 * Issues transition-light-state requests for color painting: one for a preset key across a list of
 * segments, and one for a single chosen segment. Both are suspend-style and resume with the
 * device's TransitionLightStateResponse.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting;

import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;
import com.midetec.iot.IOTResponse;
import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector.ColorPaintingSegment;
import com.midetec.iot.devices.DeviceContext;

import app.coroutine.CoroutineResultListener;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Fetches color painting data for a preset and selects a segment.
 */
public interface ColorPaintingRepository extends CoroutineResultListener {
    Object fetchColorPainting(DeviceContext deviceContext, String presetKey, List<ColorPaintingSegment> colorPaintingSegments, boolean realExecution, Continuation<? super IOTResponse<TransitionLightStateResponse>> continuation);

    /**
     * Takes one segment and no preset key or realExecution flag, unlike fetchColorPainting.
     */
    Object selectColorPaintingSegment(DeviceContext deviceContext, ColorPaintingSegment colorPaintingSegment, Continuation<? super IOTResponse<TransitionLightStateResponse>> continuation);
}
