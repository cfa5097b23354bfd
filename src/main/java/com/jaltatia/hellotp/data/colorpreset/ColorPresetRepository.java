/*
 * Declares a coroutine-scoped source of color presets for a device; the List arrives through
 * $completion.
 */
package com.jaltatia.hellotp.data.colorpreset;

import com.jaltatia.hellotp.features.lorletec.overview.colorpreset.model.ColorPreset;
import com.midetec.iot.devices.DeviceContext;

import app.scope.CoroutineScopeAware;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ColorPresetRepository extends CoroutineScopeAware {
    Object getColorPresets(DeviceContext deviceContext, Continuation<? super List<ColorPreset>> $completion);
}
