/*
 * Declares the operations a light device offers on top of SmartDevice. Each operation is a method
 * that takes an IOTRequest carrying one typed request object and returns an IOTResponse carrying
 * the matching typed response. The generics tie each method to its own pair, so a request built
 * for one operation fails to compile when passed to another. The interface holds no state and no
 * method bodies, so any ordering between calls is left to implementations and callers. Request and
 * response types come from two packages: the shared common package and the light impl package.
 * Some features mix the two, as the per-method comments note.
 */
package com.midetec.iot.devices.light;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.CreateAwayModeScheduledEventRequest;
import com.midetec.iot.devices.common.CreateAwayModeScheduledEventResponse;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteAllAwayModeScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllAwayModeScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteAllTimersRequest;
import com.midetec.iot.devices.common.DeleteAllTimersResponse;
import com.midetec.iot.devices.common.DeleteAwayModeScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteAwayModeScheduledEventResponse;
import com.midetec.iot.devices.common.DeletePresetRequest;
import com.midetec.iot.devices.common.DeletePresetResponse;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteTimerRequest;
import com.midetec.iot.devices.common.DeleteTimerResponse;
import com.midetec.iot.devices.common.EraseRuntimeStatsRequest;
import com.midetec.iot.devices.common.EraseRuntimeStatsResponse;
import com.midetec.iot.devices.common.GetAwayModeScheduleRequest;
import com.midetec.iot.devices.common.GetAwayModeScheduleResponse;
import com.midetec.iot.devices.common.GetNextScheduledEventRequest;
import com.midetec.iot.devices.common.GetNextScheduledEventResponse;
import com.midetec.iot.devices.common.GetPreferredStateRequest;
import com.midetec.iot.devices.common.GetPreferredStateResponse;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsResponse;
import com.midetec.iot.devices.common.GetRuntimeMonthlyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeMonthlyStatsResponse;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.SetAwayModeRequest;
import com.midetec.iot.devices.common.SetAwayModeResponse;
import com.midetec.iot.devices.common.SetBrightnessRequest;
import com.midetec.iot.devices.common.SetBrightnessResponse;
import com.midetec.iot.devices.common.SetPreferredStateRequest;
import com.midetec.iot.devices.common.SetPreferredStateResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.SetRelayStateResponse;
import com.midetec.iot.devices.common.SetScheduleRequest;
import com.midetec.iot.devices.common.SetScheduleResponse;
import com.midetec.iot.devices.common.UpdateAwayModeScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateAwayModeScheduledEventResponse;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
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
 * Every method here is implicitly public and abstract, so each class implementing Light must
 * provide all of them as well as whatever SmartDevice declares. Adding a method without a default
 * body breaks every such class at compile time. Methods are kept in alphabetical order by name,
 * and new entries can follow that order.
 */
public interface Light extends SmartDevice {
    /**
     * Applying a preset uses light impl types, while deletePreset further down takes the common
     * DeletePresetRequest, so code handling both must import from both packages.
     */
    IOTResponse<ApplyPresetResponse> applyPreset(IOTRequest<ApplyPresetRequest> request);

    IOTResponse<ApplyPulseEffectResponse> applyPulseEffect(IOTRequest<ApplyPulseEffectRequest> request);

    /**
     * Nothing in this interface makes connect a precondition for other calls or makes disconnect
     * end anything, so any such rule lives in implementations.
     */
    IOTResponse<ConnectResponse> connect(IOTRequest<ConnectRequest> request);

    /**
     * Away mode scheduled events have their own create, update, delete and delete-all methods with
     * common types, kept apart from the regular scheduled event methods. getAwayModeSchedule reads
     * them back as a separate response type from getSchedule.
     */
    IOTResponse<CreateAwayModeScheduledEventResponse> createAwayModeScheduledEvent(IOTRequest<CreateAwayModeScheduledEventRequest> request);

    IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> request);

    /**
     * Named createTimer but typed with CreateLightTimerRequest and CreateLightTimerResponse from
     * the light impl package. getTimers and updateTimer follow the same light-specific typing,
     * whereas deleteTimer and deleteAllTimers use common types.
     */
    IOTResponse<CreateLightTimerResponse> createTimer(IOTRequest<CreateLightTimerRequest> request);

    IOTResponse<DeleteAllAwayModeScheduledEventsResponse> deleteAllAwayModeScheduledEvents(IOTRequest<DeleteAllAwayModeScheduledEventsRequest> request);

    IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> request);

    IOTResponse<DeleteAllTimersResponse> deleteAllTimers(IOTRequest<DeleteAllTimersRequest> request);

    IOTResponse<DeleteAwayModeScheduledEventResponse> deleteAwayModeScheduledEvent(IOTRequest<DeleteAwayModeScheduledEventRequest> request);

    /**
     * Takes the common DeletePresetRequest, unlike applyPreset, which uses a light impl type, so
     * there is no light-specific delete counterpart to it.
     */
    IOTResponse<DeletePresetResponse> deletePreset(IOTRequest<DeletePresetRequest> request);

    IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> request);

    /**
     * Uses the common DeleteTimerRequest even though timers are created and updated with light
     * impl types, so callers mix packages when managing one timer from creation to removal.
     */
    IOTResponse<DeleteTimerResponse> deleteTimer(IOTRequest<DeleteTimerRequest> request);

    /**
     * Pairs by name with connect above, but the two share no types; each has its own request and
     * response in the light impl package.
     */
    IOTResponse<DisconnectResponse> disconnect(IOTRequest<DisconnectRequest> request);

    /**
     * eraseConfig and resetConfig further down have separate request and response types, so
     * switching a caller from one to the other means building a different request as well.
     */
    IOTResponse<EraseConfigResponse> eraseConfig(IOTRequest<EraseConfigRequest> request);

    IOTResponse<ErasePowerConsumptionStatsResponse> erasePowerConsumptionStats(IOTRequest<ErasePowerConsumptionStatsRequest> request);

    /**
     * Runtime statistics erasure uses a common type, while the power consumption statistics erased
     * by the method above use a light impl type.
     */
    IOTResponse<EraseRuntimeStatsResponse> eraseRuntimeStats(IOTRequest<EraseRuntimeStatsRequest> request);

    IOTResponse<GetAwayModeScheduleResponse> getAwayModeSchedule(IOTRequest<GetAwayModeScheduleRequest> request);

    IOTResponse<GetDefaultBehaviorResponse> getDefaultBehavior(IOTRequest<GetDefaultBehaviorRequest> request);

    IOTResponse<GetFadeOnOffResponse> getFadeOnOff(IOTRequest<GetFadeOnOffRequest> request);

    IOTResponse<GetLightDetailsResponse> getLightDetails(IOTRequest<GetLightDetailsRequest> request);

    IOTResponse<GetLightParametersResponse> getLightParameters(IOTRequest<GetLightParametersRequest> request);

    /**
     * Details, parameters and state each have their own request and response types, so reading all
     * three takes three calls through this interface.
     */
    IOTResponse<GetLightStateResponse> getLightState(IOTRequest<GetLightStateRequest> request);

    IOTResponse<GetNextScheduledEventResponse> getNextScheduledEvent(IOTRequest<GetNextScheduledEventRequest> request);

    /**
     * Power consumption has a plain getter, daily and monthly statistics, a real-time reading and
     * a setter, all typed from the light impl package. The runtime daily and monthly statistics
     * below are typed from the common package instead.
     */
    IOTResponse<GetPowerConsumptionResponse> getPowerConsumption(IOTRequest<GetPowerConsumptionRequest> request);

    IOTResponse<GetPowerConsumptionDailyStatsResponse> getPowerConsumptionDailyStats(IOTRequest<GetPowerConsumptionDailyStatsRequest> request);

    IOTResponse<GetPowerConsumptionMonthlyStatsResponse> getPowerConsumptionMonthlyStats(IOTRequest<GetPowerConsumptionMonthlyStatsRequest> request);

    IOTResponse<GetPreferredStateResponse> getPreferredState(IOTRequest<GetPreferredStateRequest> request);

    IOTResponse<GetRealTimePowerConsumptionResponse> getRealTimePowerConsumption(IOTRequest<GetRealTimePowerConsumptionRequest> request);

    /**
     * Daily and monthly runtime statistics are separate calls with separate response types,
     * mirroring the split used for power consumption.
     */
    IOTResponse<GetRuntimeDailyStatsResponse> getRuntimeDailyStats(IOTRequest<GetRuntimeDailyStatsRequest> request);

    IOTResponse<GetRuntimeMonthlyStatsResponse> getRuntimeMonthlyStats(IOTRequest<GetRuntimeMonthlyStatsRequest> request);

    IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request);

    /**
     * Plural name and GetLightTimersResponse make this the light-specific read that pairs with
     * createTimer and updateTimer, not with the common delete types.
     */
    IOTResponse<GetLightTimersResponse> getTimers(IOTRequest<GetLightTimersRequest> request);

    IOTResponse<ResetConfigResponse> resetConfig(IOTRequest<ResetConfigRequest> request);

    IOTResponse<SetAwayModeResponse> setAwayMode(IOTRequest<SetAwayModeRequest> request);

    /**
     * Brightness uses the common SetBrightnessRequest, while color and color temperature just
     * below use light impl types, so one light update can span both packages.
     */
    IOTResponse<SetBrightnessResponse> setBrightness(IOTRequest<SetBrightnessRequest> request);

    /**
     * setColor and setColorTemperature are separate operations with separate types; a caller
     * changing both issues two requests.
     */
    IOTResponse<SetColorResponse> setColor(IOTRequest<SetColorRequest> request);

    IOTResponse<SetColorTemperatureResponse> setColorTemperature(IOTRequest<SetColorTemperatureRequest> request);

    IOTResponse<SetDefaultBehaviorResponse> setDefaultBehavior(IOTRequest<SetDefaultBehaviorRequest> request);

    IOTResponse<SetFadeOnOffResponse> setFadeOnOff(IOTRequest<SetFadeOnOffRequest> request);

    IOTResponse<SetPowerConsumptionResponse> setPowerConsumption(IOTRequest<SetPowerConsumptionRequest> request);

    IOTResponse<SetPreferredStateResponse> setPreferredState(IOTRequest<SetPreferredStateRequest> request);

    /**
     * Takes the common relay type; transitionLightState further down is a separate light impl
     * operation with its own request type.
     */
    IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> request);

    IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> request);

    /**
     * Distinct from setRelayState and from the brightness and color setters. Whatever a transition
     * carries is defined by TransitionLightStateRequest, not by this interface.
     */
    IOTResponse<TransitionLightStateResponse> transitionLightState(IOTRequest<TransitionLightStateRequest> request);

    IOTResponse<UpdateAwayModeScheduledEventResponse> updateAwayModeScheduledEvent(IOTRequest<UpdateAwayModeScheduledEventRequest> request);

    IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> request);

    /**
     * Last of the timer methods; like createTimer it uses light impl types. In any implementation,
     * the create and update paths share one package's timer types, while deletion goes through the
     * common ones.
     */
    IOTResponse<UpdateLightTimerResponse> updateTimer(IOTRequest<UpdateLightTimerRequest> request);
}
