/*
 * Builds the light module's lookup from method name to request class and to response class. The
 * constructor hands AbstractLight.MODULE to SmartDeviceRequestFactory, and initialize first lets
 * the parent add its own entries, then adds 25 light names. Each name added here goes into both
 * requestClzMap and responseClzMap, so a name known on the request side is also known on the reply
 * side. Because these puts run after super.initialize, a name the parent also registers ends up,
 * under Map put rules, with the light class.
 */
package com.midetec.iot.devices.light;

import com.midetec.iot.devices.SmartDeviceRequestFactory;
import com.midetec.iot.devices.light.impl.ApplyPresetRequest;
import com.midetec.iot.devices.light.impl.ApplyPresetResponse;
import com.midetec.iot.devices.light.impl.ApplyPulseEffectRequest;
import com.midetec.iot.devices.light.impl.ApplyPulseEffectResponse;
import com.midetec.iot.devices.light.impl.ConnectRequest;
import com.midetec.iot.devices.light.impl.ConnectResponse;
import com.midetec.iot.devices.light.impl.CreateLightTimerRequest;
import com.midetec.iot.devices.light.impl.CreateLightTimerResponse;
import com.midetec.iot.devices.light.impl.DisconnectRequest;
import com.midetec.iot.devices.light.impl.DisconnectResponse;
import com.midetec.iot.devices.light.impl.EraseConfigRequest;
import com.midetec.iot.devices.light.impl.EraseConfigResponse;
import com.midetec.iot.devices.light.impl.ErasePowerConsumptionStatsRequest;
import com.midetec.iot.devices.light.impl.ErasePowerConsumptionStatsResponse;
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorRequest;
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorResponse;
import com.midetec.iot.devices.light.impl.GetFadeOnOffRequest;
import com.midetec.iot.devices.light.impl.GetFadeOnOffResponse;
import com.midetec.iot.devices.light.impl.GetLightDetailsRequest;
import com.midetec.iot.devices.light.impl.GetLightDetailsResponse;
import com.midetec.iot.devices.light.impl.GetLightParametersRequest;
import com.midetec.iot.devices.light.impl.GetLightParametersResponse;
import com.midetec.iot.devices.light.impl.GetLightStateRequest;
import com.midetec.iot.devices.light.impl.GetLightStateResponse;
import com.midetec.iot.devices.light.impl.GetLightTimersRequest;
import com.midetec.iot.devices.light.impl.GetLightTimersResponse;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionDailyStatsRequest;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionDailyStatsResponse;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionMonthlyStatsRequest;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionMonthlyStatsResponse;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionRequest;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionResponse;
import com.midetec.iot.devices.light.impl.GetRealTimePowerConsumptionRequest;
import com.midetec.iot.devices.light.impl.GetRealTimePowerConsumptionResponse;
import com.midetec.iot.devices.light.impl.ResetConfigRequest;
import com.midetec.iot.devices.light.impl.ResetConfigResponse;
import com.midetec.iot.devices.light.impl.SetColorRequest;
import com.midetec.iot.devices.light.impl.SetColorResponse;
import com.midetec.iot.devices.light.impl.SetColorTemperatureRequest;
import com.midetec.iot.devices.light.impl.SetColorTemperatureResponse;
import com.midetec.iot.devices.light.impl.SetDefaultBehaviorRequest;
import com.midetec.iot.devices.light.impl.SetDefaultBehaviorResponse;
import com.midetec.iot.devices.light.impl.SetFadeOnOffRequest;
import com.midetec.iot.devices.light.impl.SetFadeOnOffResponse;
import com.midetec.iot.devices.light.impl.SetPowerConsumptionRequest;
import com.midetec.iot.devices.light.impl.SetPowerConsumptionResponse;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;
import com.midetec.iot.devices.light.impl.UpdateLightTimerRequest;
import com.midetec.iot.devices.light.impl.UpdateLightTimerResponse;

/**
 * Request factory of the "light" module: maps its method names to request and response classes.
 */
public class LightRequestFactory extends SmartDeviceRequestFactory {

    /**
     * Public no-argument constructor that passes only the module constant; the maps are filled by
     * initialize, not here.
     */
    public LightRequestFactory() {
        super(AbstractLight.MODULE);
    }

    /**
     * Overrides the parent's setup hook and is not called anywhere in this class, so the parent
     * decides when it runs; requestClzMap and responseClzMap must already exist by then or the
     * first put throws NullPointerException.
     */
    @Override
    protected void initialize() {
        // Calling super first keeps whatever the parent registers; without it only the 25 light
        // names below would be present.
        super.initialize();
        // Each name is put into requestClzMap and then responseClzMap with its matching pair of
        // classes; a new call needs both lines, or only one side knows the name.
        requestClzMap.put("applyPreset", ApplyPresetRequest.class);
        responseClzMap.put("applyPreset", ApplyPresetResponse.class);
        requestClzMap.put("applyPulseEffect", ApplyPulseEffectRequest.class);
        responseClzMap.put("applyPulseEffect", ApplyPulseEffectResponse.class);
        requestClzMap.put("connect", ConnectRequest.class);
        responseClzMap.put("connect", ConnectResponse.class);
        // The key createTimer differs from the class name CreateLightTimerRequest; lookups go by
        // this string, so the class can be renamed freely but the key cannot change without
        // changing what callers look up.
        requestClzMap.put("createTimer", CreateLightTimerRequest.class);
        responseClzMap.put("createTimer", CreateLightTimerResponse.class);
        requestClzMap.put("disconnect", DisconnectRequest.class);
        responseClzMap.put("disconnect", DisconnectResponse.class);
        // eraseConfig and resetConfig are separate keys with their own request and response
        // classes, so one never resolves to the other's classes.
        requestClzMap.put("eraseConfig", EraseConfigRequest.class);
        responseClzMap.put("eraseConfig", EraseConfigResponse.class);
        requestClzMap.put("erasePowerConsumptionStats", ErasePowerConsumptionStatsRequest.class);
        responseClzMap.put("erasePowerConsumptionStats", ErasePowerConsumptionStatsResponse.class);
        requestClzMap.put("getDefaultBehavior", GetDefaultBehaviorRequest.class);
        responseClzMap.put("getDefaultBehavior", GetDefaultBehaviorResponse.class);
        requestClzMap.put("getFadeOnOff", GetFadeOnOffRequest.class);
        responseClzMap.put("getFadeOnOff", GetFadeOnOffResponse.class);
        requestClzMap.put("getLightDetails", GetLightDetailsRequest.class);
        responseClzMap.put("getLightDetails", GetLightDetailsResponse.class);
        requestClzMap.put("getLightParameters", GetLightParametersRequest.class);
        responseClzMap.put("getLightParameters", GetLightParametersResponse.class);
        requestClzMap.put("getLightState", GetLightStateRequest.class);
        responseClzMap.put("getLightState", GetLightStateResponse.class);
        // Four read names share the getPowerConsumption stem, and each maps to its own classes, so
        // "getPowerConsumptionDailyStats" never resolves to the plain getPowerConsumption classes.
        requestClzMap.put("getPowerConsumption", GetPowerConsumptionRequest.class);
        responseClzMap.put("getPowerConsumption", GetPowerConsumptionResponse.class);
        requestClzMap.put("getPowerConsumptionDailyStats", GetPowerConsumptionDailyStatsRequest.class);
        responseClzMap.put("getPowerConsumptionDailyStats", GetPowerConsumptionDailyStatsResponse.class);
        requestClzMap.put("getPowerConsumptionMonthlyStats", GetPowerConsumptionMonthlyStatsRequest.class);
        responseClzMap.put("getPowerConsumptionMonthlyStats", GetPowerConsumptionMonthlyStatsResponse.class);
        requestClzMap.put("getRealTimePowerConsumption", GetRealTimePowerConsumptionRequest.class);
        responseClzMap.put("getRealTimePowerConsumption", GetRealTimePowerConsumptionResponse.class);
        // The key getTimers maps to GetLightTimersRequest and GetLightTimersResponse, another case
        // where key and class name differ.
        requestClzMap.put("getTimers", GetLightTimersRequest.class);
        responseClzMap.put("getTimers", GetLightTimersResponse.class);
        requestClzMap.put("resetConfig", ResetConfigRequest.class);
        responseClzMap.put("resetConfig", ResetConfigResponse.class);
        // setColor and setColorTemperature are distinct keys; a lookup needs the full name, since
        // this class does no prefix matching.
        requestClzMap.put("setColor", SetColorRequest.class);
        responseClzMap.put("setColor", SetColorResponse.class);
        requestClzMap.put("setColorTemperature", SetColorTemperatureRequest.class);
        responseClzMap.put("setColorTemperature", SetColorTemperatureResponse.class);
        requestClzMap.put("setDefaultBehavior", SetDefaultBehaviorRequest.class);
        responseClzMap.put("setDefaultBehavior", SetDefaultBehaviorResponse.class);
        // setFadeOnOff pairs with getFadeOnOff above, and each side has its own request and
        // response classes.
        requestClzMap.put("setFadeOnOff", SetFadeOnOffRequest.class);
        responseClzMap.put("setFadeOnOff", SetFadeOnOffResponse.class);
        requestClzMap.put("setPowerConsumption", SetPowerConsumptionRequest.class);
        responseClzMap.put("setPowerConsumption", SetPowerConsumptionResponse.class);
        // transitionLightState has its own request and response classes, apart from the
        // getLightState read above.
        requestClzMap.put("transitionLightState", TransitionLightStateRequest.class);
        responseClzMap.put("transitionLightState", TransitionLightStateResponse.class);
        // updateTimer ends the list; like createTimer and getTimers, its key leaves out the Light
        // part of the class name.
        requestClzMap.put("updateTimer", UpdateLightTimerRequest.class);
        responseClzMap.put("updateTimer", UpdateLightTimerResponse.class);
    }
}
