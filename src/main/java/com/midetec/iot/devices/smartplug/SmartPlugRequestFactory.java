/*
 * Builds the smart plug's table of command names, mapping each name to one request class and one
 * response class. The constructor passes the fixed string "smartplug" to
 * SmartDeviceRequestFactory. initialize() first lets the base class fill requestClzMap and
 * responseClzMap, then adds the plug's own entries to both maps. Each name put into one map is put
 * into the other with the same string key, so the two maps stay paired. Shared pairs come from
 * devices.common: relay, LED, schedules, timers, away mode and runtime stats. Plug-specific pairs
 * come from smartplug.impl: system info, power consumption, peers, proxy id, sensors and default
 * manual action.
 */
package com.midetec.iot.devices.smartplug;

import com.midetec.iot.devices.SmartDeviceRequestFactory;
import com.midetec.iot.devices.common.CreateAwayModeScheduledEventRequest;
import com.midetec.iot.devices.common.CreateAwayModeScheduledEventResponse;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.CreateTimerRequest;
import com.midetec.iot.devices.common.CreateTimerResponse;
import com.midetec.iot.devices.common.DeleteAllAwayModeScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllAwayModeScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteAllTimersRequest;
import com.midetec.iot.devices.common.DeleteAllTimersResponse;
import com.midetec.iot.devices.common.DeleteAwayModeScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteAwayModeScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteTimerRequest;
import com.midetec.iot.devices.common.DeleteTimerResponse;
import com.midetec.iot.devices.common.EraseRuntimeStatsRequest;
import com.midetec.iot.devices.common.EraseRuntimeStatsResponse;
import com.midetec.iot.devices.common.GetAwayModeScheduleRequest;
import com.midetec.iot.devices.common.GetAwayModeScheduleResponse;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.GetNextScheduledEventRequest;
import com.midetec.iot.devices.common.GetNextScheduledEventResponse;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsResponse;
import com.midetec.iot.devices.common.GetRuntimeMonthlyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeMonthlyStatsResponse;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.GetTimersRequest;
import com.midetec.iot.devices.common.GetTimersResponse;
import com.midetec.iot.devices.common.SetAwayModeRequest;
import com.midetec.iot.devices.common.SetAwayModeResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.SetRelayStateResponse;
import com.midetec.iot.devices.common.SetScheduleRequest;
import com.midetec.iot.devices.common.SetScheduleResponse;
import com.midetec.iot.devices.common.UpdateAwayModeScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateAwayModeScheduledEventResponse;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.devices.common.UpdateTimerRequest;
import com.midetec.iot.devices.common.UpdateTimerResponse;
import com.midetec.iot.devices.smartplug.impl.ErasePowerConsumptionStatsRequest;
import com.midetec.iot.devices.smartplug.impl.ErasePowerConsumptionStatsResponse;
import com.midetec.iot.devices.smartplug.impl.GetCurrentAmbianceRequest;
import com.midetec.iot.devices.smartplug.impl.GetCurrentAmbianceResponse;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionRequest;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionResponse;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigRequest;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigResponse;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorAdcValueRequest;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorAdcValueResponse;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorConfigRequest;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorConfigResponse;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionDailyStatsRequest;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionDailyStatsResponse;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionMonthlyStatsRequest;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionMonthlyStatsResponse;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionRequest;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionResponse;
import com.midetec.iot.devices.smartplug.impl.GetProxyIdRequest;
import com.midetec.iot.devices.smartplug.impl.GetProxyIdResponse;
import com.midetec.iot.devices.smartplug.impl.GetRealTimePowerConsumptionRequest;
import com.midetec.iot.devices.smartplug.impl.GetRealTimePowerConsumptionResponse;
import com.midetec.iot.devices.smartplug.impl.NotifyEventRequest;
import com.midetec.iot.devices.smartplug.impl.NotifyEventResponse;
import com.midetec.iot.devices.smartplug.impl.SetBrightnessLevelRequest;
import com.midetec.iot.devices.smartplug.impl.SetBrightnessLevelResponse;
import com.midetec.iot.devices.smartplug.impl.SetDefaultManualActionRequest;
import com.midetec.iot.devices.smartplug.impl.SetDefaultManualActionResponse;
import com.midetec.iot.devices.smartplug.impl.SetLightSensorDarkIndexRequest;
import com.midetec.iot.devices.smartplug.impl.SetLightSensorDarkIndexResponse;
import com.midetec.iot.devices.smartplug.impl.SetLightSensorEnableRequest;
import com.midetec.iot.devices.smartplug.impl.SetLightSensorEnableResponse;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorCodeTimeRequest;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorCodeTimeResponse;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorEnableRequest;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorEnableResponse;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorTriggerSensitivityRequest;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorTriggerSensitivityResponse;
import com.midetec.iot.devices.smartplug.impl.SetPeerCloudInfoRequest;
import com.midetec.iot.devices.smartplug.impl.SetPeerCloudInfoResponse;
import com.midetec.iot.devices.smartplug.impl.SetPeerDeviceInfoRequest;
import com.midetec.iot.devices.smartplug.impl.SetPeerDeviceInfoResponse;
import com.midetec.iot.devices.smartplug.impl.SetPeerStaInfoRequest;
import com.midetec.iot.devices.smartplug.impl.SetPeerStaInfoResponse;
import com.midetec.iot.devices.smartplug.impl.SetPowerConsumptionRequest;
import com.midetec.iot.devices.smartplug.impl.SetPowerConsumptionResponse;
import com.midetec.iot.devices.smartplug.impl.SetProxyIdRequest;
import com.midetec.iot.devices.smartplug.impl.SetProxyIdResponse;
import com.midetec.iot.devices.smartplug.impl.SetupPeerStatusRequest;
import com.midetec.iot.devices.smartplug.impl.SetupPeerStatusResponse;
import com.midetec.iot.devices.smartplug.impl.SmartPlugSystemInfoRequest;
import com.midetec.iot.devices.smartplug.impl.SmartPlugSystemInfoResponse;

/**
 * Declares no fields of its own; its only state is the two class maps it inherits and fills in
 * initialize().
 */
public class SmartPlugRequestFactory extends SmartDeviceRequestFactory {

    /**
     * Takes no arguments because the device-type string is fixed, so every instance of this
     * factory passes the same "smartplug" value to the base constructor.
     */
    public SmartPlugRequestFactory() {
        super("smartplug");
    }

    /**
     * Overrides the base initialize() and only adds entries, never removing any. Mappings the base
     * class registers stay present unless a name below is also used there.
     */
    protected void initialize() {
        // Runs before any put so the base class's mappings exist first and the plug's entries are
        // added on top. If this call moved after the puts, then for a map that keeps the last
        // value put under a key, a base entry sharing a name with one below would win instead.
        super.initialize();

        // For lookups of getSystemInfo on this factory, the name resolves to the plug-specific
        // SmartPlugSystemInfoRequest and SmartPlugSystemInfoResponse from smartplug.impl.
        requestClzMap.put("getSystemInfo", SmartPlugSystemInfoRequest.class);
        responseClzMap.put("getSystemInfo", SmartPlugSystemInfoResponse.class);

        //setRelayState apis
        requestClzMap.put("setRelayState", SetRelayStateRequest.class);
        // The key string is the only link between a request class and its response class.
        // setRelayState is spelled identically in both puts, and a rename must change both lines,
        // or the request and response would sit under two different names.
        responseClzMap.put("setRelayState", SetRelayStateResponse.class);

        //setLed apis
        requestClzMap.put("setLed", SetLedRequest.class);
        responseClzMap.put("setLed", SetLedResponse.class);

        // getLed and setLed are separate names with separate class pairs, so reading and writing
        // the LED state are two distinct commands in these maps.
        requestClzMap.put("getLed", GetLedRequest.class);
        responseClzMap.put("getLed", GetLedResponse.class);

        //Consumption apis
        requestClzMap.put("getRealTimePowerConsumption", GetRealTimePowerConsumptionRequest.class);
        // The power consumption pairs come from smartplug.impl, while the schedule, timer,
        // away-mode and runtime pairs below come from devices.common. The import decides which
        // class a name resolves to, so a same-named class in the other package would not be used.
        responseClzMap.put("getRealTimePowerConsumption", GetRealTimePowerConsumptionResponse.class);

        requestClzMap.put("getPowerConsumption", GetPowerConsumptionRequest.class);
        responseClzMap.put("getPowerConsumption", GetPowerConsumptionResponse.class);

        requestClzMap.put("setPowerConsumption", SetPowerConsumptionRequest.class);
        responseClzMap.put("setPowerConsumption", SetPowerConsumptionResponse.class);

        // Daily stats, monthly stats and erasePowerConsumptionStats are three distinct keys.
        // Because no two puts here share a key, the order of these lines within the block has no
        // effect on the maps' final contents.
        requestClzMap.put("getPowerConsumptionDailyStats", GetPowerConsumptionDailyStatsRequest.class);
        responseClzMap.put("getPowerConsumptionDailyStats", GetPowerConsumptionDailyStatsResponse.class);

        requestClzMap.put("getPowerConsumptionMonthlyStats", GetPowerConsumptionMonthlyStatsRequest.class);
        responseClzMap.put("getPowerConsumptionMonthlyStats", GetPowerConsumptionMonthlyStatsResponse.class);

        requestClzMap.put("erasePowerConsumptionStats", ErasePowerConsumptionStatsRequest.class);
        responseClzMap.put("erasePowerConsumptionStats", ErasePowerConsumptionStatsResponse.class);

        //Schedule rules apis
        requestClzMap.put("getSchedule", GetScheduleRequest.class);
        // Six schedule names start here: getSchedule, createScheduledEvent, updateScheduledEvent,
        // deleteScheduledEvent, deleteAllScheduledEvents and setSchedule. Each has its own request
        // and response class from devices.common.
        responseClzMap.put("getSchedule", GetScheduleResponse.class);

        requestClzMap.put("createScheduledEvent", CreateScheduledEventRequest.class);
        responseClzMap.put("createScheduledEvent", CreateScheduledEventResponse.class);

        requestClzMap.put("updateScheduledEvent", UpdateScheduledEventRequest.class);
        responseClzMap.put("updateScheduledEvent", UpdateScheduledEventResponse.class);

        requestClzMap.put("deleteScheduledEvent", DeleteScheduledEventRequest.class);
        responseClzMap.put("deleteScheduledEvent", DeleteScheduledEventResponse.class);

        requestClzMap.put("deleteAllScheduledEvents", DeleteAllScheduledEventsRequest.class);
        responseClzMap.put("deleteAllScheduledEvents", DeleteAllScheduledEventsResponse.class);

        // setSchedule is registered apart from the per-event create, update and delete names.
        // Replacing a schedule and editing a single event are therefore separate commands with
        // separate classes.
        requestClzMap.put("setSchedule", SetScheduleRequest.class);
        responseClzMap.put("setSchedule", SetScheduleResponse.class);

        //next schedule event apis
        requestClzMap.put("getNextScheduledEvent", GetNextScheduledEventRequest.class);
        // getNextScheduledEvent is its own name, kept apart from getSchedule, so asking for the
        // next event does not resolve to the full-schedule classes.
        responseClzMap.put("getNextScheduledEvent", GetNextScheduledEventResponse.class);

        //Runtime Stats apis
        requestClzMap.put("getRuntimeDailyStats", GetRuntimeDailyStatsRequest.class);
        // The runtime stats block follows the same daily, monthly and erase pattern as the power
        // consumption block. Its classes come from devices.common rather than smartplug.impl.
        responseClzMap.put("getRuntimeDailyStats", GetRuntimeDailyStatsResponse.class);

        requestClzMap.put("getRuntimeMonthlyStats", GetRuntimeMonthlyStatsRequest.class);
        responseClzMap.put("getRuntimeMonthlyStats", GetRuntimeMonthlyStatsResponse.class);

        requestClzMap.put("eraseRuntimeStats", EraseRuntimeStatsRequest.class);
        responseClzMap.put("eraseRuntimeStats", EraseRuntimeStatsResponse.class);

        //Away mode Schedule apis
        requestClzMap.put("getAwayModeSchedule", GetAwayModeScheduleRequest.class);
        // The away-mode block mirrors the schedule block name for name, with AwayMode inserted.
        // The one exception is its setter, which is setAwayMode, not setAwayModeSchedule.
        responseClzMap.put("getAwayModeSchedule", GetAwayModeScheduleResponse.class);

        requestClzMap.put("createAwayModeScheduledEvent", CreateAwayModeScheduledEventRequest.class);
        responseClzMap.put("createAwayModeScheduledEvent", CreateAwayModeScheduledEventResponse.class);

        requestClzMap.put("updateAwayModeScheduledEvent", UpdateAwayModeScheduledEventRequest.class);
        responseClzMap.put("updateAwayModeScheduledEvent", UpdateAwayModeScheduledEventResponse.class);

        requestClzMap.put("deleteAwayModeScheduledEvent", DeleteAwayModeScheduledEventRequest.class);
        responseClzMap.put("deleteAwayModeScheduledEvent", DeleteAwayModeScheduledEventResponse.class);

        requestClzMap.put("deleteAllAwayModeScheduledEvents", DeleteAllAwayModeScheduledEventsRequest.class);
        responseClzMap.put("deleteAllAwayModeScheduledEvents", DeleteAllAwayModeScheduledEventsResponse.class);

        requestClzMap.put("setAwayMode", SetAwayModeRequest.class);
        responseClzMap.put("setAwayMode", SetAwayModeResponse.class);

        //Schedule Timer apis
        requestClzMap.put("getTimers", GetTimersRequest.class);
        // Timers have get, create, update, delete and deleteAll names but no set name, unlike the
        // schedule and away-mode blocks. A caller looking up a timer setter would find no entry
        // here.
        responseClzMap.put("getTimers", GetTimersResponse.class);

        requestClzMap.put("createTimer", CreateTimerRequest.class);
        responseClzMap.put("createTimer", CreateTimerResponse.class);

        requestClzMap.put("updateTimer", UpdateTimerRequest.class);
        responseClzMap.put("updateTimer", UpdateTimerResponse.class);

        requestClzMap.put("deleteTimer", DeleteTimerRequest.class);
        responseClzMap.put("deleteTimer", DeleteTimerResponse.class);

        requestClzMap.put("deleteAllTimers", DeleteAllTimersRequest.class);
        responseClzMap.put("deleteAllTimers", DeleteAllTimersResponse.class);

        //Event notification apis
        requestClzMap.put("notifyEvent", NotifyEventRequest.class);
        // notifyEvent uses a plug-specific pair from smartplug.impl, registered under the same key
        // in both maps like every other name in this method.
        responseClzMap.put("notifyEvent", NotifyEventResponse.class);

        //Peer setup apis
        requestClzMap.put("setupPeerStatus", SetupPeerStatusRequest.class);
        // Four peer names follow: setupPeerStatus, setPeerDeviceInfo, setPeerCloudInfo and
        // setPeerStaInfo. Each maps to its own request and response class from smartplug.impl, and
        // none has a matching get name in this method.
        responseClzMap.put("setupPeerStatus", SetupPeerStatusResponse.class);

        requestClzMap.put("setPeerDeviceInfo", SetPeerDeviceInfoRequest.class);
        responseClzMap.put("setPeerDeviceInfo", SetPeerDeviceInfoResponse.class);

        requestClzMap.put("setPeerCloudInfo", SetPeerCloudInfoRequest.class);
        responseClzMap.put("setPeerCloudInfo", SetPeerCloudInfoResponse.class);

        requestClzMap.put("setPeerStaInfo", SetPeerStaInfoRequest.class);
        responseClzMap.put("setPeerStaInfo", SetPeerStaInfoResponse.class);

        //Setting and getting ProxyId
        requestClzMap.put("setProxyId", SetProxyIdRequest.class);
        // The proxy id is written and read through two separate names, each with its own request
        // and response class from smartplug.impl.
        responseClzMap.put("setProxyId", SetProxyIdResponse.class);
        requestClzMap.put("getProxyId", GetProxyIdRequest.class);
        responseClzMap.put("getProxyId", GetProxyIdResponse.class);

        // Support motion sensor related API
        requestClzMap.put("getMotionSensorConfig", GetMotionSensorConfigRequest.class);
        // The motion sensor block has five names: getMotionSensorConfig, three setters and
        // getMotionSensorAdcValue. Only the config and ADC names read state.
        responseClzMap.put("getMotionSensorConfig", GetMotionSensorConfigResponse.class);

        requestClzMap.put("setMotionSensorEnable", SetMotionSensorEnableRequest.class);
        responseClzMap.put("setMotionSensorEnable", SetMotionSensorEnableResponse.class);

        requestClzMap.put("setMotionSensorTriggerSens", SetMotionSensorTriggerSensitivityRequest.class);
        // The key setMotionSensorTriggerSens is shorter than its class name. Lookups must use the
        // key exactly as written here; the full word "Sensitivity" would not match any entry.
        responseClzMap.put("setMotionSensorTriggerSens", SetMotionSensorTriggerSensitivityResponse.class);

        requestClzMap.put("setMotionSensorCodeTime", SetMotionSensorCodeTimeRequest.class);
        // setMotionSensorCodeTime is a separate name from setMotionSensorEnable, so changing the
        // code time and switching the sensor on or off are distinct commands.
        responseClzMap.put("setMotionSensorCodeTime", SetMotionSensorCodeTimeResponse.class);

        requestClzMap.put("getMotionSensorAdcValue", GetMotionSensorAdcValueRequest.class);
        responseClzMap.put("getMotionSensorAdcValue", GetMotionSensorAdcValueResponse.class);

        // Support light sensor related API
        requestClzMap.put("getLightSensorConfig", GetLightSensorConfigRequest.class);
        // The light sensor block has five names. Two of them read state: getLightSensorConfig and
        // getCurrentBrightness.
        responseClzMap.put("getLightSensorConfig", GetLightSensorConfigResponse.class);

        requestClzMap.put("setLightSensorEnable", SetLightSensorEnableRequest.class);
        responseClzMap.put("setLightSensorEnable", SetLightSensorEnableResponse.class);

        requestClzMap.put("getCurrentBrightness", GetCurrentAmbianceRequest.class);
        // The key getCurrentBrightness maps to the GetCurrentAmbiance request and response
        // classes. The lookup name and the class name differ, so searching for "Ambiance" as a key
        // would find nothing.
        responseClzMap.put("getCurrentBrightness", GetCurrentAmbianceResponse.class);

        requestClzMap.put("setLightSensorDarkIndex", SetLightSensorDarkIndexRequest.class);
        responseClzMap.put("setLightSensorDarkIndex", SetLightSensorDarkIndexResponse.class);

        requestClzMap.put("setBrightnessLevel", SetBrightnessLevelRequest.class);
        // setBrightnessLevel is registered apart from setLightSensorDarkIndex, each with its own
        // pair from smartplug.impl.
        responseClzMap.put("setBrightnessLevel", SetBrightnessLevelResponse.class);

        // Default manual action apis
        requestClzMap.put("getDefaultManualAction", GetDefaultManualActionRequest.class);
        // The default manual action pair is the last one added. For any name not shown in this
        // method, the maps hold only what super.initialize() put there.
        responseClzMap.put("getDefaultManualAction", GetDefaultManualActionResponse.class);

        requestClzMap.put("setDefaultManualAction", SetDefaultManualActionRequest.class);
        responseClzMap.put("setDefaultManualAction", SetDefaultManualActionResponse.class);
    }
}
