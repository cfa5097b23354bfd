/*
 * Declares the dimmer, relay, schedule and preferred-state operations a dimmable switch answers.
 * Each takes an IOTRequest typed by its request payload and returns an IOTResponse typed by the
 * matching response. AbstractDimmableSmartSwitch implements it and routes requests to these
 * methods by method name in invoke. It answers notSupported for all of them except
 * getDimmerParameter, setGentleOnTime and setGentleOffTime, which it leaves to concrete
 * subclasses.
 */
package com.midetec.iot.devices.dimmablesmartswitch;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.GetNextScheduledEventRequest;
import com.midetec.iot.devices.common.GetNextScheduledEventResponse;
import com.midetec.iot.devices.common.GetPreferredStateRequest;
import com.midetec.iot.devices.common.GetPreferredStateResponse;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.SetBrightnessRequest;
import com.midetec.iot.devices.common.SetBrightnessResponse;
import com.midetec.iot.devices.common.SetPreferredStateRequest;
import com.midetec.iot.devices.common.SetPreferredStateResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.SetRelayStateResponse;
import com.midetec.iot.devices.common.SetScheduleRequest;
import com.midetec.iot.devices.common.SetScheduleResponse;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.CalibrateBrightnessRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.CalibrateBrightnessResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.DeviceCheckTestRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.DeviceCheckTestResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.ResetDimmerSettingsRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.ResetDimmerSettingsResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDimmerTransitionRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDimmerTransitionResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDoubleClickActionRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDoubleClickActionResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetGentleOffTimeRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetGentleOffTimeResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetGentleOnTimeRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetGentleOnTimeResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetLongPressActionRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetLongPressActionResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.TestDimmerCalibrationRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.TestDimmerCalibrationResponse;

/**
 * A caller reaches these methods either directly or through invoke with a method string equal to
 * the method's own name, as AbstractDimmableSmartSwitch's constants spell them.
 */
public interface DimmableSmartSwitch {

    /**
     * Takes its payload types from the dimmable-switch impl package, like the operations down to
     * testDimmerCalibration except setBrightness; the relay, scheduling and preferred-state
     * operations further down use common-package types.
     */
    IOTResponse<CalibrateBrightnessResponse> calibrateBrightness(IOTRequest<CalibrateBrightnessRequest> request);

    IOTResponse<DeviceCheckTestResponse> deviceCheckTest(IOTRequest<DeviceCheckTestRequest> request);

    IOTResponse<GetDefaultBehaviorResponse> getDefaultBehavior(IOTRequest<GetDefaultBehaviorRequest> request);

    /**
     * One of three operations with no default in AbstractDimmableSmartSwitch, so every concrete
     * switch must supply it; invoke routes the getDimmerParameter name here.
     */
    IOTResponse<GetDimmerParameterResponse> getDimmerParameter(IOTRequest<GetDimmerParameterRequest> request);

    IOTResponse<ResetDimmerSettingsResponse> resetDimmerSettings(IOTRequest<ResetDimmerSettingsRequest> request);

    IOTResponse<SetFadeTimeSettingsResponse> setFadeTimeSettings(IOTRequest<SetFadeTimeSettingsRequest> request);

    /**
     * setGentleOnTime and setGentleOffTime are the other two with no default in the abstract base;
     * invoke reaches each through its own method-name constant.
     */
    IOTResponse<SetGentleOnTimeResponse> setGentleOnTime(IOTRequest<SetGentleOnTimeRequest> request);

    IOTResponse<SetGentleOffTimeResponse> setGentleOffTime(IOTRequest<SetGentleOffTimeRequest> request);

    IOTResponse<SetDoubleClickActionResponse> setDoubleClickAction(IOTRequest<SetDoubleClickActionRequest> request);

    IOTResponse<SetLongPressActionResponse> setLongPressAction(IOTRequest<SetLongPressActionRequest> request);

    /**
     * Request and response types come from the common package, shared with other device kinds; the
     * abstract base's default answers notSupported.
     */
    IOTResponse<SetBrightnessResponse> setBrightness(IOTRequest<SetBrightnessRequest> request);

    IOTResponse<SetDimmerTransitionResponse> setDimmerTransition(IOTRequest<SetDimmerTransitionRequest> request);

    IOTResponse<TestDimmerCalibrationResponse> testDimmerCalibration(IOTRequest<TestDimmerCalibrationRequest> request);

    /**
     * Each operation from here down uses common-package types and, in the abstract base, answers
     * notSupported until a subclass overrides it.
     */
    IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> request);

    /**
     * Event create, update, delete, delete-all and next-event requests each route by their own
     * name in invoke, so a subclass may support some of them and not others.
     */
    IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> request);

    IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> request);

    IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> request);

    IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> request);

    IOTResponse<GetNextScheduledEventResponse> getNextScheduledEvent(IOTRequest<GetNextScheduledEventRequest> request);

    /**
     * setSchedule and getSchedule are routed separately from the single-event operations above,
     * each by its own constant.
     */
    IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> request);

    IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request);

    /**
     * Preferred state is set and read through separate requests, routed in invoke by the
     * setPreferredState and getPreferredState constants.
     */
    IOTResponse<SetPreferredStateResponse> setPreferredState(IOTRequest<SetPreferredStateRequest> request);

    IOTResponse<GetPreferredStateResponse> getPreferredState(IOTRequest<GetPreferredStateRequest> request);

}
