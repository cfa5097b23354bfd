/*
 * Registers the five lighting-effect operations of DeviceLorleTec with the
 * SmartDeviceRequestFactory base, under the module name DeviceLorleTec.MODULE. initialize fills
 * two maps inherited from the base, requestClzMap and responseClzMap, both keyed by the same
 * method-name constants, so each name resolves to a request class and its response class.
 */
package com.midetec.iot.devices.lorletec;

import com.midetec.iot.devices.SmartDeviceRequestFactory;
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

public class DeviceLorleTecRequestFactory extends SmartDeviceRequestFactory {

    public DeviceLorleTecRequestFactory() {
        // Hands the module name to the base class; the subclass fixes it rather than taking it
        // from callers.
        super(DeviceLorleTec.MODULE);
    }

    @Override
    protected void initialize() {
        requestClzMap.put(DeviceLorleTec.executeLightingEffect, ExecuteLightingEffectRequest.class);
        responseClzMap.put(DeviceLorleTec.executeLightingEffect, ExecuteLightingEffectResponse.class);

        requestClzMap.put(DeviceLorleTec.syncLightingEffect, SyncLightingEffectRequest.class);
        responseClzMap.put(DeviceLorleTec.syncLightingEffect, SyncLightingEffectResponse.class);

        requestClzMap.put(DeviceLorleTec.getLightingEffectUsage, GetLightingEffectUsageRequest.class);
        responseClzMap.put(DeviceLorleTec.getLightingEffectUsage, GetLightingEffectUsageResponse.class);

        requestClzMap.put(DeviceLorleTec.stopLightingEffectExecution, StopLightingEffectExecutionRequest.class);
        responseClzMap.put(DeviceLorleTec.stopLightingEffectExecution, StopLightingEffectExecutionResponse.class);

        requestClzMap.put(DeviceLorleTec.getLightingEffectState, GetLightingEffectStateRequest.class);
        responseClzMap.put(DeviceLorleTec.getLightingEffectState, GetLightingEffectStateResponse.class);
    }
}
