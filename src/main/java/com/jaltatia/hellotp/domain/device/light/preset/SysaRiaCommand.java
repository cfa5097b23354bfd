/*
 * Applies a preset light state to a device, either suspend-style or as an observable
 * AppSettingStream. Both forms take the same context, state and optional requestContext.
 */
package com.jaltatia.hellotp.domain.device.light.preset;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import app.coroutine.CoroutineResultListener;

import concurrent.AppSettingStream;

import kotlin.coroutines.Continuation;

public interface SysaRiaCommand extends CoroutineResultListener {
    Object executePresetLight(DeviceContext context, LightState state, String requestContext, Continuation continuation);

    AppSettingStream observePresetLight(DeviceContext context, LightState state, String requestContext);

    // Applies the default argument (no request context) when bit 4 of the mask is set.
    abstract class ExecutePresetDefaults {
        public static Object executePresetLightWithDefaults(SysaRiaCommand sysaRiaCommand, DeviceContext context, LightState state, String requestContext, Continuation continuation, int i, Object obj) {
            // Only a null trailing argument is accepted; anything else throws
            // UnsupportedOperationException.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: executePreset");
            }
            // With i = 6, 6 & 4 = 4, so requestContext becomes null; with i = 2 it is passed
            // through unchanged.
            if ((i & 4) != 0) {
                requestContext = null;
            }
            return sysaRiaCommand.executePresetLight(context, state, requestContext, continuation);
        }
    }
}
