/*
 * Drives a light device's state in three ways: as a stream through setLightState, or suspend-style
 * for a single LightState or for a LightStateGroup. The requestContext string is optional on both
 * suspend calls. ExecuteDefaults reduces each of them to the full call and nulls the string when
 * the mask asks for it.
 */
package com.jaltatia.hellotp.domain.device.light;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.LightStateGroup;

import app.coroutine.CoroutineResultListener;

import concurrent.AppSettingStream;

import kotlin.coroutines.Continuation;

public interface LightCommand extends CoroutineResultListener {
    AppSettingStream setLightState(DeviceContext context, LightState state, String requestContext);

    Object executeLightState(DeviceContext context, LightState state, String requestContext, Continuation<? super IOTResponse<?>> continuation);

    Object executeLightStateGroup(DeviceContext context, LightStateGroup state, String requestContext, Continuation<? super IOTResponse<?>> continuation);

    // Applies the default argument (no request context) when bit 4 of the mask is set.
    abstract class ExecuteDefaults {
        public static Object executeLightStateWithDefaults(LightCommand lightCommand, DeviceContext context, LightState state, String requestContext, Continuation continuation, int i, Object obj) {
            // Any non-null trailing argument throws before the light command is invoked.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            }
            // Bit 4 is the requestContext slot. i = 4 or i = 5 clears it, while i = 3 gives 3 & 4
            // = 0 and keeps the caller's string.
            if ((i & 4) != 0) {
                requestContext = null;
            }
            return lightCommand.executeLightState(context, state, requestContext, continuation);
        }

        /**
         * Mirrors executeLightStateWithDefaults for a group of states, with the same mask rule and
         * the same exception.
         */
        public static Object executeLightStateGroupWithDefaults(LightCommand lightCommand, DeviceContext context, LightStateGroup state, String requestContext, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            }
            if ((i & 4) != 0) {
                requestContext = null;
            }
            return lightCommand.executeLightStateGroup(context, state, requestContext, continuation);
        }
    }
}
