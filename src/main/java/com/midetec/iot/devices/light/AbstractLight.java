/*
 * Gives light devices a common base that routes each incoming request, by operation name, to a
 * typed handler method. invoke first checks the request with isValidRequest. It then matches
 * request.getMethod() against the operation-name constants, plus five lighting-effect names
 * written as literals, and calls the handler of the same name. Names it does not match go on to
 * the parent's invoke. Every handler in this class only passes the request to notSupported, so a
 * concrete light overrides the handlers its device supports. Building any instance also registers
 * a LightRequestFactory with RequestFactory.
 */
package com.midetec.iot.devices.light;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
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
import com.midetec.iot.devices.lorletec.DeviceLorleTec;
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
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

/**
 * Subclasses inherit both the dispatch in invoke and the default handlers. To support an
 * operation, override the matching handler and leave invoke as it is: invoke calls handlers as
 * instance methods, so dynamic dispatch reaches the override. The class implements both Light and
 * DeviceLorleTec, so one object answers both sets of handlers through a single invoke. The five
 * lighting-effect handlers take their request and response types from the lorletec package.
 */
public abstract class AbstractLight extends AbstractSmartDevice implements Light, DeviceLorleTec {

	/**
	 * Module name returned by getModule; a subclass that does not override getModule reports this
	 * same value.
	 */
	public static final String MODULE = "light";

	/**
	 * Operation names used as case labels in invoke. Each value equals its field name and matches
	 * the name of the handler it selects. They must stay compile-time constants (static final,
	 * initialised with a literal) for the String switch to accept them. Two constants with the
	 * same text would give a duplicate case label and invoke would not compile. To add an
	 * operation, add its constant here, a handler below and a case in invoke.
	 */
	public static final String applyPreset = "applyPreset";
	public static final String applyPulseEffect = "applyPulseEffect";
	public static final String connect = "connect";
	public static final String createAwayModeScheduledEvent = "createAwayModeScheduledEvent";
	public static final String createScheduledEvent = "createScheduledEvent";
	public static final String createTimer = "createTimer";
	public static final String deleteAllAwayModeScheduledEvents = "deleteAllAwayModeScheduledEvents";
	public static final String deleteAllScheduledEvents = "deleteAllScheduledEvents";
	public static final String deleteAllTimers = "deleteAllTimers";
	public static final String deleteAwayModeScheduledEvent = "deleteAwayModeScheduledEvent";
	public static final String deletePreset = "deletePreset";
	public static final String deleteScheduledEvent = "deleteScheduledEvent";
	public static final String deleteTimer = "deleteTimer";
	public static final String disconnect = "disconnect";
	public static final String eraseConfig = "eraseConfig";
	public static final String erasePowerConsumptionStats = "erasePowerConsumptionStats";
	public static final String eraseRuntimeStats = "eraseRuntimeStats";
	public static final String getAwayModeSchedule = "getAwayModeSchedule";
	public static final String getDefaultBehavior = "getDefaultBehavior";
	public static final String getFadeOnOff = "getFadeOnOff";
	public static final String getLightDetails = "getLightDetails";
	public static final String getLightParameters = "getLightParameters";
	public static final String getLightState = "getLightState";
	public static final String getNextScheduledEvent = "getNextScheduledEvent";
	public static final String getPowerConsumption = "getPowerConsumption";
	public static final String getPowerConsumptionDailyStats = "getPowerConsumptionDailyStats";
	public static final String getPowerConsumptionMonthlyStats = "getPowerConsumptionMonthlyStats";
	public static final String getPreferredState = "getPreferredState";
	public static final String getRealTimePowerConsumption = "getRealTimePowerConsumption";
	public static final String getRuntimeDailyStats = "getRuntimeDailyStats";
	public static final String getRuntimeMonthlyStats = "getRuntimeMonthlyStats";
	public static final String getSchedule = "getSchedule";
	public static final String getTimers = "getTimers";
	public static final String resetConfig = "resetConfig";
	public static final String setAwayMode = "setAwayMode";
	public static final String setBrightness = "setBrightness";
	public static final String setColor = "setColor";
	public static final String setColorTemperature = "setColorTemperature";
	public static final String setDefaultBehavior = "setDefaultBehavior";
	public static final String setFadeOnOff = "setFadeOnOff";
	public static final String setPowerConsumption = "setPowerConsumption";
	public static final String setPreferredState = "setPreferredState";
	public static final String setRelayState = "setRelayState";
	public static final String setSchedule = "setSchedule";
	public static final String transitionLightState = "transitionLightState";
	public static final String updateAwayModeScheduledEvent = "updateAwayModeScheduledEvent";
	public static final String updateScheduledEvent = "updateScheduledEvent";
	public static final String updateTimer = "updateTimer";

	/**
	 * Runs the AbstractSmartDevice constructor with the broker first, then registers the factory,
	 * so a subclass constructor body starts only after both steps are done.
	 */
	public AbstractLight(MessageBroker messageBroker) {
		super(messageBroker);
		// A new LightRequestFactory is registered on every construction, not once per class, so
		// building several lights calls RequestFactory.register several times; how repeated
		// registrations are treated is decided inside RequestFactory.
		RequestFactory.register(new LightRequestFactory());
	}

	/**
	 * Returns the fixed MODULE value whatever the instance state; a light needing another module
	 * name must override this.
	 */
	@Override
	public String getModule() {
		return MODULE;
	}

	/**
	 * Default shape shared by every handler in this class: the request goes unchanged to
	 * notSupported and its result is returned, with nothing sent through the broker here. A light
	 * that can apply presets overrides this with the same signature, and invoke reaches the
	 * override through the applyPreset case.
	 */
	@Override
	public IOTResponse<ApplyPresetResponse> applyPreset(IOTRequest<ApplyPresetRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<ApplyPulseEffectResponse> applyPulseEffect(IOTRequest<ApplyPulseEffectRequest> request) {
		return notSupported(request);
	}

	/**
	 * Dispatched under the connect constant; like disconnect, its request and response types come
	 * from the light impl package rather than the common package used by the scheduling handlers.
	 */
	@Override
	public IOTResponse<ConnectResponse> connect(IOTRequest<ConnectRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<CreateAwayModeScheduledEventResponse> createAwayModeScheduledEvent(IOTRequest<CreateAwayModeScheduledEventRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> request) {
		return notSupported(request);
	}

	/**
	 * The dispatched name is createTimer, but the types are CreateLightTimerRequest and
	 * CreateLightTimerResponse; an override must keep these exact types to count as the same
	 * method for invoke.
	 */
	@Override
	public IOTResponse<CreateLightTimerResponse> createTimer(IOTRequest<CreateLightTimerRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<DeleteAllAwayModeScheduledEventsResponse> deleteAllAwayModeScheduledEvents(IOTRequest<DeleteAllAwayModeScheduledEventsRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<DeleteAllTimersResponse> deleteAllTimers(IOTRequest<DeleteAllTimersRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<DeleteAwayModeScheduledEventResponse> deleteAwayModeScheduledEvent(IOTRequest<DeleteAwayModeScheduledEventRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<DeletePresetResponse> deletePreset(IOTRequest<DeletePresetRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<DeleteTimerResponse> deleteTimer(IOTRequest<DeleteTimerRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<DisconnectResponse> disconnect(IOTRequest<DisconnectRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<EraseConfigResponse> eraseConfig(IOTRequest<EraseConfigRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<ErasePowerConsumptionStatsResponse> erasePowerConsumptionStats(IOTRequest<ErasePowerConsumptionStatsRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<EraseRuntimeStatsResponse> eraseRuntimeStats(IOTRequest<EraseRuntimeStatsRequest> request) {
		return notSupported(request);
	}

	/**
	 * Reached from invoke through the literal "executeLightingEffect" rather than a constant, so
	 * renaming this handler does not change the name invoke matches; the two have to be kept in
	 * step by hand, as for the other four lighting-effect handlers.
	 */
	@Override
	public IOTResponse<ExecuteLightingEffectResponse> executeLightingEffect(IOTRequest<ExecuteLightingEffectRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetAwayModeScheduleResponse> getAwayModeSchedule(IOTRequest<GetAwayModeScheduleRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetDefaultBehaviorResponse> getDefaultBehavior(IOTRequest<GetDefaultBehaviorRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetFadeOnOffResponse> getFadeOnOff(IOTRequest<GetFadeOnOffRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetLightDetailsResponse> getLightDetails(IOTRequest<GetLightDetailsRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetLightParametersResponse> getLightParameters(IOTRequest<GetLightParametersRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetLightStateResponse> getLightState(IOTRequest<GetLightStateRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetLightingEffectStateResponse> getLightingEffectState(IOTRequest<GetLightingEffectStateRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetLightingEffectUsageResponse> getLightingEffectUsage(IOTRequest<GetLightingEffectUsageRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetNextScheduledEventResponse> getNextScheduledEvent(IOTRequest<GetNextScheduledEventRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetPowerConsumptionResponse> getPowerConsumption(IOTRequest<GetPowerConsumptionRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetPowerConsumptionDailyStatsResponse> getPowerConsumptionDailyStats(IOTRequest<GetPowerConsumptionDailyStatsRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetPowerConsumptionMonthlyStatsResponse> getPowerConsumptionMonthlyStats(IOTRequest<GetPowerConsumptionMonthlyStatsRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetPreferredStateResponse> getPreferredState(IOTRequest<GetPreferredStateRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetRealTimePowerConsumptionResponse> getRealTimePowerConsumption(IOTRequest<GetRealTimePowerConsumptionRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetRuntimeDailyStatsResponse> getRuntimeDailyStats(IOTRequest<GetRuntimeDailyStatsRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetRuntimeMonthlyStatsResponse> getRuntimeMonthlyStats(IOTRequest<GetRuntimeMonthlyStatsRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request) {
		return notSupported(request);
	}

	/**
	 * Dispatched by the getTimers constant although its types are named GetLightTimersRequest and
	 * GetLightTimersResponse, so the operation name and the type names differ.
	 */
	@Override
	public IOTResponse<GetLightTimersResponse> getTimers(IOTRequest<GetLightTimersRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<ResetConfigResponse> resetConfig(IOTRequest<ResetConfigRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<SetAwayModeResponse> setAwayMode(IOTRequest<SetAwayModeRequest> request) {
		return notSupported(request);
	}

	/**
	 * setBrightness and setRelayState take types from the common package, while setColor and
	 * setColorTemperature above take light-specific types from the impl package.
	 */
	@Override
	public IOTResponse<SetBrightnessResponse> setBrightness(IOTRequest<SetBrightnessRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<SetColorResponse> setColor(IOTRequest<SetColorRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<SetColorTemperatureResponse> setColorTemperature(IOTRequest<SetColorTemperatureRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<SetDefaultBehaviorResponse> setDefaultBehavior(IOTRequest<SetDefaultBehaviorRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<SetFadeOnOffResponse> setFadeOnOff(IOTRequest<SetFadeOnOffRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<SetPowerConsumptionResponse> setPowerConsumption(IOTRequest<SetPowerConsumptionRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<SetPreferredStateResponse> setPreferredState(IOTRequest<SetPreferredStateRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<StopLightingEffectExecutionResponse> stopLightingEffectExecution(IOTRequest<StopLightingEffectExecutionRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<SyncLightingEffectResponse> syncLightingEffect(IOTRequest<SyncLightingEffectRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<TransitionLightStateResponse> transitionLightState(IOTRequest<TransitionLightStateRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<UpdateAwayModeScheduledEventResponse> updateAwayModeScheduledEvent(IOTRequest<UpdateAwayModeScheduledEventRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> request) {
		return notSupported(request);
	}

	/**
	 * Completes the timer group with createTimer, deleteTimer, deleteAllTimers and getTimers;
	 * overriding only some of them leaves the rest answering through notSupported.
	 */
	@Override
	public IOTResponse<UpdateLightTimerResponse> updateTimer(IOTRequest<UpdateLightTimerRequest> request) {
		return notSupported(request);
	}

	/**
	 * Resolves a request in three stages: validation, the switch on the method name, then the
	 * parent's invoke for anything unmatched. The raw IOTRequest is passed to the typed handlers
	 * without a checked cast, so nothing here confirms that the payload type fits the chosen
	 * handler. That depends on how the request was built for that method name. Example: a request
	 * whose method is "setColor" and which passes isValidRequest ends in setColor(request), which
	 * in this class returns notSupported(request).
	 */
	@Override
	public IOTResponse invoke(IOTRequest request) {
		IOTResponse response;
		// Invalid requests are answered before getMethod is read, so neither any handler nor
		// super.invoke sees them.
		if (!isValidRequest(request)) {
			// The error response is derived from the request itself through clone, carrying an
			// InvalidRequestException with the message "invalid request", and is returned at once.
			response = request.clone(new InvalidRequestException("invalid request"));
			return response;
		}
		// A String switch throws NullPointerException when its value is null, so a request that
		// passes validation but has a null method name fails at the switch instead of reaching
		// super.invoke.
		String method = request.getMethod();
		switch (method) {
			// -------------------- Light Effects -------------------- //
			case "getLightingEffectState":
				return this.getLightingEffectState(request);
			case "getLightingEffectUsage":
				return this.getLightingEffectUsage(request);
			case "executeLightingEffect":
				return this.executeLightingEffect(request);
			case "stopLightingEffectExecution":
				return this.stopLightingEffectExecution(request);
			case "syncLightingEffect":
				return this.syncLightingEffect(request);

			// Every case returns directly, so no case falls through to the next, and the order of
			// cases does not change which handler is chosen.
			case getLightState:
				return this.getLightState(request);
			case connect:
				return this.connect(request);
			case disconnect:
				return this.disconnect(request);
			case applyPreset:
				return this.applyPreset(request);
			case applyPulseEffect:
				return this.applyPulseEffect(request);
			case getFadeOnOff:
				return this.getFadeOnOff(request);
			case setFadeOnOff:
				return this.setFadeOnOff(request);
			case getPowerConsumption:
				return this.getPowerConsumption(request);
			case setPowerConsumption:
				return this.setPowerConsumption(request);
			case deletePreset:
				return this.deletePreset(request);
			case getAwayModeSchedule:
				return this.getAwayModeSchedule(request);
			case getPreferredState:
				return this.getPreferredState(request);
			case resetConfig:
				return this.resetConfig(request);
			case createAwayModeScheduledEvent:
				// From here on the calls drop "this.", which still calls the instance method on
				// this object, so a subclass override is the one that runs.
				return createAwayModeScheduledEvent(request);
			case deleteAwayModeScheduledEvent:
				return deleteAwayModeScheduledEvent(request);
			case updateAwayModeScheduledEvent:
				return updateAwayModeScheduledEvent(request);
			case deleteAllAwayModeScheduledEvents:
				return deleteAllAwayModeScheduledEvents(request);

			case createScheduledEvent:
				return createScheduledEvent(request);
			case deleteScheduledEvent:
				return deleteScheduledEvent(request);
			case updateScheduledEvent:
				return updateScheduledEvent(request);
			case deleteAllScheduledEvents:
				return deleteAllScheduledEvents(request);
			case getLightParameters:
				return getLightParameters(request);
			case setPreferredState:
				return setPreferredState(request);
			case setAwayMode:
				return setAwayMode(request);
			case setDefaultBehavior:
				return setDefaultBehavior(request);
			case getNextScheduledEvent:
				return getNextScheduledEvent(request);
			case eraseConfig:
				return eraseConfig(request);
			case getSchedule:
				return getSchedule(request);
			case setSchedule:
				return setSchedule(request);
			case transitionLightState:
				return transitionLightState(request);
			case setColorTemperature:
				return setColorTemperature(request);
			case setRelayState:
				return setRelayState(request);
			case getLightDetails:
				return getLightDetails(request);
			case setColor:
				return setColor(request);
			case setBrightness:
				return setBrightness(request);
			// Timer operations are matched by short names such as createTimer and getTimers, not
			// by names containing "Light" as their types do.
			case createTimer:
				return createTimer(request);
			case updateTimer:
				return updateTimer(request);
			case deleteTimer:
				return deleteTimer(request);
			case deleteAllTimers:
				return deleteAllTimers(request);
			case getDefaultBehavior:
				return getDefaultBehavior(request);
			case getTimers:
				return getTimers(request);
			case getPowerConsumptionDailyStats:
				return getPowerConsumptionDailyStats(request);
			case getPowerConsumptionMonthlyStats:
				return getPowerConsumptionMonthlyStats(request);
			case eraseRuntimeStats:
				return eraseRuntimeStats(request);
			case getRuntimeDailyStats:
				return getRuntimeDailyStats(request);
			case getRuntimeMonthlyStats:
				return getRuntimeMonthlyStats(request);
			case getRealTimePowerConsumption:
				return getRealTimePowerConsumption(request);
			case erasePowerConsumptionStats:
				return erasePowerConsumptionStats(request);
		}
		// Reached only when no case matched. A name handled above shadows any handling of the same
		// name in the parent's invoke, because the switch returns first. What happens to a name
		// unknown to the parent as well is decided there.
		return super.invoke(request);
	}
}
