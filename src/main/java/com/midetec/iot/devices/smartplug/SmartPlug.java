/*
 * Declares the operations a smart plug answers, on top of whatever SmartDevice declares, each as a
 * call taking an IOTRequest around a request class and returning an IOTResponse around a response
 * class. Schedules, scheduled and away-mode events, timers, runtime statistics, the LED and the
 * relay use types from the devices.common package. Weekday routines, power statistics, light and
 * motion sensors, peers, proxy id, mode, default manual action and setup use plug-specific types
 * from the impl package. Methods are listed in alphabetical order of name rather than grouped by
 * feature.
 */
package com.midetec.iot.devices.smartplug;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.SmartDevice;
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
import com.midetec.iot.devices.smartplug.impl.AddWeekdayRoutineRequest;
import com.midetec.iot.devices.smartplug.impl.AddWeekdayRoutineResponse;
import com.midetec.iot.devices.smartplug.impl.CloseDeviceBleRequest;
import com.midetec.iot.devices.smartplug.impl.CloseDeviceBleResponse;
import com.midetec.iot.devices.smartplug.impl.DeleteWeekdayRoutineRequest;
import com.midetec.iot.devices.smartplug.impl.DeleteWeekdayRoutineResponse;
import com.midetec.iot.devices.smartplug.impl.EditWeekdayRoutineRequest;
import com.midetec.iot.devices.smartplug.impl.EditWeekdayRoutineResponse;
import com.midetec.iot.devices.smartplug.impl.ErasePowerConsumptionStatsRequest;
import com.midetec.iot.devices.smartplug.impl.ErasePowerConsumptionStatsResponse;
import com.midetec.iot.devices.smartplug.impl.GetCurrentAmbianceRequest;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionRequest;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionResponse;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigRequest;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigResponse;
import com.midetec.iot.devices.smartplug.impl.GetModeRequest;
import com.midetec.iot.devices.smartplug.impl.GetModeResponse;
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
import com.midetec.iot.devices.smartplug.impl.GetSetupInfoRequest;
import com.midetec.iot.devices.smartplug.impl.GetSetupInfoResponse;
import com.midetec.iot.devices.smartplug.impl.GetWeekdayRoutineRequest;
import com.midetec.iot.devices.smartplug.impl.GetWeekdayRoutineResponse;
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
import com.midetec.iot.devices.smartplug.impl.SetModeRequest;
import com.midetec.iot.devices.smartplug.impl.SetModeResponse;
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

public interface SmartPlug extends SmartDevice
{

    /**
     * Weekday routines have separate add, edit, delete and get calls, all with plug-specific
     * types, apart from the common types that setSchedule and getSchedule use.
     */
    IOTResponse<AddWeekdayRoutineResponse> addWeekdayRoutine(IOTRequest<AddWeekdayRoutineRequest> request);

    /**
     * Plug-specific call with no matching call to reopen among the methods declared here.
     */
    IOTResponse<CloseDeviceBleResponse> closeDeviceBle(IOTRequest<CloseDeviceBleRequest> request);

    /**
     * Away-mode events have create, update, delete, delete-all and schedule-read calls that mirror
     * the ordinary scheduled-event calls but use their own request and response types.
     */
    IOTResponse<CreateAwayModeScheduledEventResponse> createAwayModeScheduledEvent(IOTRequest<CreateAwayModeScheduledEventRequest> request);

    IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> request);

    /**
     * Timers follow the same pattern of create, update, delete, delete-all and list calls, all
     * with common types.
     */
    IOTResponse<CreateTimerResponse> createTimer(IOTRequest<CreateTimerRequest> request);

    IOTResponse<DeleteAllAwayModeScheduledEventsResponse> deleteAllAwayModeScheduledEvents(IOTRequest<DeleteAllAwayModeScheduledEventsRequest> request);

    IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> request);

    IOTResponse<DeleteAllTimersResponse> deleteAllTimers(IOTRequest<DeleteAllTimersRequest> request);

    IOTResponse<DeleteAwayModeScheduledEventResponse> deleteAwayModeScheduledEvent(IOTRequest<DeleteAwayModeScheduledEventRequest> request);

    IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> request);

    IOTResponse<DeleteTimerResponse> deleteTimer(IOTRequest<DeleteTimerRequest> request);

    IOTResponse<DeleteWeekdayRoutineResponse> deleteWeekdayRoutine(IOTRequest<DeleteWeekdayRoutineRequest> request);

    IOTResponse<EditWeekdayRoutineResponse> editWeekdayRoutine(IOTRequest<EditWeekdayRoutineRequest> request);

    /**
     * Power-consumption statistics are erased here and read per day or per month further down.
     * Runtime statistics have the parallel erase and daily and monthly reads but use common types.
     */
    IOTResponse<ErasePowerConsumptionStatsResponse> erasePowerConsumptionStats(IOTRequest<ErasePowerConsumptionStatsRequest> request);

    IOTResponse<EraseRuntimeStatsResponse> eraseRuntimeStats(IOTRequest<EraseRuntimeStatsRequest> request);

    IOTResponse<GetAwayModeScheduleResponse> getAwayModeSchedule(IOTRequest<GetAwayModeScheduleRequest> request);

    /**
     * Unlike its neighbours, this call does not pair like-named types: it takes a
     * GetCurrentAmbianceRequest and returns GetLightSensorConfigResponse. That is the same
     * response class getLightSensorConfig returns, and the only response class shared by two
     * methods here.
     */
    IOTResponse<GetLightSensorConfigResponse> getCurrentBrightness(IOTRequest<GetCurrentAmbianceRequest> request);

    /**
     * Read half of the default-manual-action pair; setDefaultManualAction is the write half, both
     * with plug-specific types.
     */
    IOTResponse<GetDefaultManualActionResponse> getDefaultManualAction(IOTRequest<GetDefaultManualActionRequest> request);

    /**
     * LED read; setLed is its write, both using common types.
     */
    IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> request);

    /**
     * Light-sensor settings come back in one response, but writes are split between
     * setLightSensorDarkIndex and setLightSensorEnable, with setBrightnessLevel as a separate
     * call.
     */
    IOTResponse<GetLightSensorConfigResponse> getLightSensorConfig(IOTRequest<GetLightSensorConfigRequest> request);

    /**
     * Mode read, paired with setMode below.
     */
    IOTResponse<GetModeResponse> getMode(IOTRequest<GetModeRequest> request);

    /**
     * Motion-sensor reads are split into this raw ADC value and the configuration call below.
     * Writes are split across code time, enable and trigger sensitivity.
     */
    IOTResponse<GetMotionSensorAdcValueResponse> getMotionSensorAdcValue(IOTRequest<GetMotionSensorAdcValueRequest> request);

    IOTResponse<GetMotionSensorConfigResponse> getMotionSensorConfigRequest(IOTRequest<GetMotionSensorConfigRequest> request);

    /**
     * Reads the next pending event from the common scheduled-event types, while getSchedule
     * returns the schedule as a whole.
     */
    IOTResponse<GetNextScheduledEventResponse> getNextScheduledEvent(IOTRequest<GetNextScheduledEventRequest> request);

    /**
     * Current power consumption, alongside the real-time read and the daily and monthly
     * statistics. setPowerConsumption is the matching write.
     */
    IOTResponse<GetPowerConsumptionResponse> getPowerConsumption(IOTRequest<GetPowerConsumptionRequest> request);

    IOTResponse<GetPowerConsumptionDailyStatsResponse> getPowerConsumptionDailyStats(IOTRequest<GetPowerConsumptionDailyStatsRequest> request);

    IOTResponse<GetPowerConsumptionMonthlyStatsResponse> getPowerConsumptionMonthlyStats(IOTRequest<GetPowerConsumptionMonthlyStatsRequest> request);

    /**
     * Proxy id read, paired with setProxyId.
     */
    IOTResponse<GetProxyIdResponse> getProxyId(IOTRequest<GetProxyIdRequest> request);

    IOTResponse<GetRealTimePowerConsumptionResponse> getRealTimePowerConsumption(IOTRequest<GetRealTimePowerConsumptionRequest> request);

    IOTResponse<GetRuntimeDailyStatsResponse> getRuntimeDailyStats(IOTRequest<GetRuntimeDailyStatsRequest> request);

    IOTResponse<GetRuntimeMonthlyStatsResponse> getRuntimeMonthlyStats(IOTRequest<GetRuntimeMonthlyStatsRequest> request);

    IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request);

    /**
     * Plug-specific setup information, read through its own response class.
     */
    IOTResponse<GetSetupInfoResponse> getSetupInfo(IOTRequest<GetSetupInfoRequest> request);

    IOTResponse<GetTimersResponse> getTimers(IOTRequest<GetTimersRequest> request);

    IOTResponse<GetWeekdayRoutineResponse> getWeekdayRoutine(IOTRequest<GetWeekdayRoutineRequest> request);

    /**
     * Plug-specific event notification with its own request and response pair.
     */
    IOTResponse<NotifyEventResponse> notifyEvent(IOTRequest<NotifyEventRequest> request);

    IOTResponse<SetAwayModeResponse> setAwayMode(IOTRequest<SetAwayModeRequest> request);

    IOTResponse<SetBrightnessLevelResponse> setBrightnessLevel(IOTRequest<SetBrightnessLevelRequest> request);

    IOTResponse<SetDefaultManualActionResponse> setDefaultManualAction(IOTRequest<SetDefaultManualActionRequest> request);

    IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> request);

    IOTResponse<SetLightSensorDarkIndexResponse> setLightSensorDarkIndex(IOTRequest<SetLightSensorDarkIndexRequest> request);

    IOTResponse<SetLightSensorEnableResponse> setLightSensorEnable(IOTRequest<SetLightSensorEnableRequest> request);

    IOTResponse<SetModeResponse> setMode(IOTRequest<SetModeRequest> request);

    IOTResponse<SetMotionSensorCodeTimeResponse> setMotionSensorCodeTime(IOTRequest<SetMotionSensorCodeTimeRequest> request);

    IOTResponse<SetMotionSensorEnableResponse> setMotionSensorEnableRequest(IOTRequest<SetMotionSensorEnableRequest> request);

    IOTResponse<SetMotionSensorTriggerSensitivityResponse> setMotionSensorTriggerSensitivity(IOTRequest<SetMotionSensorTriggerSensitivityRequest> request);

    /**
     * Peer configuration is spread over separate calls for cloud, device and station info, plus
     * setupPeerStatus, each with its own plug-specific types.
     */
    IOTResponse<SetPeerCloudInfoResponse> setPeerCloudInfo(IOTRequest<SetPeerCloudInfoRequest> request);

    IOTResponse<SetPeerDeviceInfoResponse> setPeerDeviceInfo(IOTRequest<SetPeerDeviceInfoRequest> request);

    IOTResponse<SetPeerStaInfoResponse> setPeerStaInfo(IOTRequest<SetPeerStaInfoRequest> request);

    IOTResponse<SetPowerConsumptionResponse> setPowerConsumption(IOTRequest<SetPowerConsumptionRequest> request);

    IOTResponse<SetProxyIdResponse> setProxyId(IOTRequest<SetProxyIdRequest> request);

    /**
     * Relay state is written with common types, and none of the methods here declares a matching
     * read.
     */
    IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> request);

    IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> request);

    IOTResponse<SetupPeerStatusResponse> setupPeerStatus(IOTRequest<SetupPeerStatusRequest> request);

    IOTResponse<UpdateAwayModeScheduledEventResponse> updateAwayModeScheduledEvent(IOTRequest<UpdateAwayModeScheduledEventRequest> request);

    IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> request);

    /**
     * Last of the timer calls, using the common update types like the other timer operations.
     */
    IOTResponse<UpdateTimerResponse> updateTimer(IOTRequest<UpdateTimerRequest> request);

}
