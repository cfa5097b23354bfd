/*
 * Contract for the lighting-effect operations of the light module: execute, sync, query usage,
 * stop, and query state of a lighting effect. Each operation pairs a String constant holding its
 * method name with a method that takes an IOTRequest of the matching request type and returns an
 * IOTResponse of the matching response type. DeviceLorleTecRequestFactory uses these constants as
 * keys that map each name to its request and response classes.
 */
package com.midetec.iot.devices.lorletec;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectRequest;
import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectResponse;
import com.midetec.iot.devices.lorletec.impl.GetLightingEffectStateRequest;
import com.midetec.iot.devices.lorletec.impl.GetLightingEffectStateResponse;
import com.midetec.iot.devices.lorletec.impl.GetLightingEffectUsageRequest;
import com.midetec.iot.devices.lorletec.impl.GetLightingEffectUsageResponse;
import com.midetec.iot.devices.lorletec.impl.StopLightingEffectExecutionRequest;
import com.midetec.iot.devices.lorletec.impl.StopLightingEffectExecutionResponse;
import com.midetec.iot.devices.lorletec.impl.SyncLightingEffectRequest;
import com.midetec.iot.devices.lorletec.impl.SyncLightingEffectResponse;

public interface DeviceLorleTec {
    /**
     * DeviceLorleTecRequestFactory passes this to its superclass constructor as the module name.
     */
    String MODULE = "light";

    /**
     * Interface fields are implicitly public static final; each constant's value equals the name
     * of the method declared right after it.
     */
    public static final String executeLightingEffect = "executeLightingEffect";
    IOTResponse<ExecuteLightingEffectResponse> executeLightingEffect(IOTRequest<ExecuteLightingEffectRequest> request);


    public static final String syncLightingEffect = "syncLightingEffect";
    IOTResponse<SyncLightingEffectResponse> syncLightingEffect(IOTRequest<SyncLightingEffectRequest> request);

    public static final String getLightingEffectUsage = "getLightingEffectUsage";
    IOTResponse<GetLightingEffectUsageResponse> getLightingEffectUsage(IOTRequest<GetLightingEffectUsageRequest> request);

    public static final String stopLightingEffectExecution = "stopLightingEffectExecution";
    IOTResponse<StopLightingEffectExecutionResponse> stopLightingEffectExecution(IOTRequest<StopLightingEffectExecutionRequest> request);

    public static final String getLightingEffectState = "getLightingEffectState";
    IOTResponse<GetLightingEffectStateResponse> getLightingEffectState(IOTRequest<GetLightingEffectStateRequest> request);

}
