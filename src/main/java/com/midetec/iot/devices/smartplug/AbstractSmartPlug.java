package com.midetec.iot.devices.smartplug;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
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
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

/**
 * Base smart plug: routes the plug method names to handlers, each not supported until overridden.
 */
public abstract class AbstractSmartPlug extends AbstractSmartDevice implements SmartPlug {

    public static final String MODULE = "smartplug";

    public AbstractSmartPlug(MessageBroker messageBroker) {
        super(messageBroker);
        RequestFactory.register(new SmartPlugRequestFactory());
    }

    @Override
    public String getModule() {
        return MODULE;
    }

    @Override
    public IOTResponse invoke(IOTRequest iotRequest) {
        switch (iotRequest.getMethod()) {
            case "addWeekdayRoutine":
                return addWeekdayRoutine(iotRequest);
            case "closeDeviceBle":
                return closeDeviceBle(iotRequest);
            case "createAwayModeScheduledEvent":
                return createAwayModeScheduledEvent(iotRequest);
            case "createScheduledEvent":
                return createScheduledEvent(iotRequest);
            case "createTimer":
                return createTimer(iotRequest);
            case "deleteAllAwayModeScheduledEvents":
                return deleteAllAwayModeScheduledEvents(iotRequest);
            case "deleteAllScheduledEvents":
                return deleteAllScheduledEvents(iotRequest);
            case "deleteAllTimers":
                return deleteAllTimers(iotRequest);
            case "deleteAwayModeScheduledEvent":
                return deleteAwayModeScheduledEvent(iotRequest);
            case "deleteScheduledEvent":
                return deleteScheduledEvent(iotRequest);
            case "deleteTimer":
                return deleteTimer(iotRequest);
            case "deleteWeekdayRoutine":
                return deleteWeekdayRoutine(iotRequest);
            case "editWeekdayRoutine":
                return editWeekdayRoutine(iotRequest);
            case "erasePowerConsumptionStats":
                return erasePowerConsumptionStats(iotRequest);
            case "eraseRuntimeStats":
                return eraseRuntimeStats(iotRequest);
            case "getAwayModeSchedule":
                return getAwayModeSchedule(iotRequest);
            case "getCurrentBrightness":
                return getCurrentBrightness(iotRequest);
            case "getDefaultManualAction":
                return getDefaultManualAction(iotRequest);
            case "getLed":
                return getLed(iotRequest);
            case "getLightSensorConfig":
                return getLightSensorConfig(iotRequest);
            case "getMode":
                return getMode(iotRequest);
            case "getMotionSensorAdcValue":
                return getMotionSensorAdcValue(iotRequest);
            case "getMotionSensorConfig":
                return getMotionSensorConfigRequest(iotRequest);
            case "getNextScheduledEvent":
                return getNextScheduledEvent(iotRequest);
            case "getPowerConsumption":
                return getPowerConsumption(iotRequest);
            case "getPowerConsumptionDailyStats":
                return getPowerConsumptionDailyStats(iotRequest);
            case "getPowerConsumptionMonthlyStats":
                return getPowerConsumptionMonthlyStats(iotRequest);
            case "getProxyId":
                return getProxyId(iotRequest);
            case "getRealTimePowerConsumption":
                return getRealTimePowerConsumption(iotRequest);
            case "getRuntimeDailyStats":
                return getRuntimeDailyStats(iotRequest);
            case "getRuntimeMonthlyStats":
                return getRuntimeMonthlyStats(iotRequest);
            case "getSchedule":
                return getSchedule(iotRequest);
            case "getSetupInfo":
                return getSetupInfo(iotRequest);
            case "getTimers":
                return getTimers(iotRequest);
            case "getWeekdayRoutine":
                return getWeekdayRoutine(iotRequest);
            case "notifyEvent":
                return notifyEvent(iotRequest);
            case "setAwayMode":
                return setAwayMode(iotRequest);
            case "setBrightnessLevel":
                return setBrightnessLevel(iotRequest);
            case "setDefaultManualAction":
                return setDefaultManualAction(iotRequest);
            case "setLed":
                return setLed(iotRequest);
            case "setLightSensorDarkIndex":
                return setLightSensorDarkIndex(iotRequest);
            case "setLightSensorEnable":
                return setLightSensorEnable(iotRequest);
            case "setMode":
                return setMode(iotRequest);
            case "setMotionSensorCodeTime":
                return setMotionSensorCodeTime(iotRequest);
            case "setMotionSensorEnableRequest":
                return setMotionSensorEnableRequest(iotRequest);
            case "setMotionSensorTriggerSensitivity":
                return setMotionSensorTriggerSensitivity(iotRequest);
            case "setPeerCloudInfo":
                return setPeerCloudInfo(iotRequest);
            case "setPeerDeviceInfo":
                return setPeerDeviceInfo(iotRequest);
            case "setPeerStaInfo":
                return setPeerStaInfo(iotRequest);
            case "setPowerConsumption":
                return setPowerConsumption(iotRequest);
            case "setProxyId":
                return setProxyId(iotRequest);
            case "setRelayState":
                return setRelayState(iotRequest);
            case "setSchedule":
                return setSchedule(iotRequest);
            case "setupPeerStatus":
                return setupPeerStatus(iotRequest);
            case "updateAwayModeScheduledEvent":
                return updateAwayModeScheduledEvent(iotRequest);
            case "updateScheduledEvent":
                return updateScheduledEvent(iotRequest);
            case "updateTimer":
                return updateTimer(iotRequest);
        }
        return super.invoke(iotRequest);
    }

    @Override
    public IOTResponse<AddWeekdayRoutineResponse> addWeekdayRoutine(IOTRequest<AddWeekdayRoutineRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<CloseDeviceBleResponse> closeDeviceBle(IOTRequest<CloseDeviceBleRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<CreateAwayModeScheduledEventResponse> createAwayModeScheduledEvent(IOTRequest<CreateAwayModeScheduledEventRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<CreateTimerResponse> createTimer(IOTRequest<CreateTimerRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteAllAwayModeScheduledEventsResponse> deleteAllAwayModeScheduledEvents(IOTRequest<DeleteAllAwayModeScheduledEventsRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteAllTimersResponse> deleteAllTimers(IOTRequest<DeleteAllTimersRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteAwayModeScheduledEventResponse> deleteAwayModeScheduledEvent(IOTRequest<DeleteAwayModeScheduledEventRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteTimerResponse> deleteTimer(IOTRequest<DeleteTimerRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<DeleteWeekdayRoutineResponse> deleteWeekdayRoutine(IOTRequest<DeleteWeekdayRoutineRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<EditWeekdayRoutineResponse> editWeekdayRoutine(IOTRequest<EditWeekdayRoutineRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<ErasePowerConsumptionStatsResponse> erasePowerConsumptionStats(IOTRequest<ErasePowerConsumptionStatsRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<EraseRuntimeStatsResponse> eraseRuntimeStats(IOTRequest<EraseRuntimeStatsRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetAwayModeScheduleResponse> getAwayModeSchedule(IOTRequest<GetAwayModeScheduleRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetLightSensorConfigResponse> getCurrentBrightness(IOTRequest<GetCurrentAmbianceRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetDefaultManualActionResponse> getDefaultManualAction(IOTRequest<GetDefaultManualActionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetLightSensorConfigResponse> getLightSensorConfig(IOTRequest<GetLightSensorConfigRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetModeResponse> getMode(IOTRequest<GetModeRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetMotionSensorAdcValueResponse> getMotionSensorAdcValue(IOTRequest<GetMotionSensorAdcValueRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetMotionSensorConfigResponse> getMotionSensorConfigRequest(IOTRequest<GetMotionSensorConfigRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetNextScheduledEventResponse> getNextScheduledEvent(IOTRequest<GetNextScheduledEventRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetPowerConsumptionResponse> getPowerConsumption(IOTRequest<GetPowerConsumptionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetPowerConsumptionDailyStatsResponse> getPowerConsumptionDailyStats(IOTRequest<GetPowerConsumptionDailyStatsRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetPowerConsumptionMonthlyStatsResponse> getPowerConsumptionMonthlyStats(IOTRequest<GetPowerConsumptionMonthlyStatsRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetProxyIdResponse> getProxyId(IOTRequest<GetProxyIdRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetRealTimePowerConsumptionResponse> getRealTimePowerConsumption(IOTRequest<GetRealTimePowerConsumptionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetRuntimeDailyStatsResponse> getRuntimeDailyStats(IOTRequest<GetRuntimeDailyStatsRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetRuntimeMonthlyStatsResponse> getRuntimeMonthlyStats(IOTRequest<GetRuntimeMonthlyStatsRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetSetupInfoResponse> getSetupInfo(IOTRequest<GetSetupInfoRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetTimersResponse> getTimers(IOTRequest<GetTimersRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<GetWeekdayRoutineResponse> getWeekdayRoutine(IOTRequest<GetWeekdayRoutineRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<NotifyEventResponse> notifyEvent(IOTRequest<NotifyEventRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetAwayModeResponse> setAwayMode(IOTRequest<SetAwayModeRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetBrightnessLevelResponse> setBrightnessLevel(IOTRequest<SetBrightnessLevelRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetDefaultManualActionResponse> setDefaultManualAction(IOTRequest<SetDefaultManualActionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetLightSensorDarkIndexResponse> setLightSensorDarkIndex(IOTRequest<SetLightSensorDarkIndexRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetLightSensorEnableResponse> setLightSensorEnable(IOTRequest<SetLightSensorEnableRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetModeResponse> setMode(IOTRequest<SetModeRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetMotionSensorCodeTimeResponse> setMotionSensorCodeTime(IOTRequest<SetMotionSensorCodeTimeRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetMotionSensorEnableResponse> setMotionSensorEnableRequest(IOTRequest<SetMotionSensorEnableRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetMotionSensorTriggerSensitivityResponse> setMotionSensorTriggerSensitivity(IOTRequest<SetMotionSensorTriggerSensitivityRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetPeerCloudInfoResponse> setPeerCloudInfo(IOTRequest<SetPeerCloudInfoRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetPeerDeviceInfoResponse> setPeerDeviceInfo(IOTRequest<SetPeerDeviceInfoRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetPeerStaInfoResponse> setPeerStaInfo(IOTRequest<SetPeerStaInfoRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetPowerConsumptionResponse> setPowerConsumption(IOTRequest<SetPowerConsumptionRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetProxyIdResponse> setProxyId(IOTRequest<SetProxyIdRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<SetupPeerStatusResponse> setupPeerStatus(IOTRequest<SetupPeerStatusRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<UpdateAwayModeScheduledEventResponse> updateAwayModeScheduledEvent(IOTRequest<UpdateAwayModeScheduledEventRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse<UpdateTimerResponse> updateTimer(IOTRequest<UpdateTimerRequest> iotRequest) {
        return notSupported(iotRequest);
    }
}
