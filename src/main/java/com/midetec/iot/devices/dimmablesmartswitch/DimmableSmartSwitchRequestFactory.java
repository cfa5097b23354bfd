/*
 * Registers the dimmable switch's request and response classes by method name, on top of the
 * registrations made by SmartDeviceRequestFactory. The constructor passes the fixed string
 * dimmable-switch to the base constructor. initialize then fills two parallel maps, requestClzMap
 * and responseClzMap, with one entry per method name in each. Eleven pairs reuse shared classes
 * from devices.common and eleven come from this device's impl package. Each key equals the string
 * its request class returns from getMethod, so one method name links a request type to its reply
 * type.
 */
package com.midetec.iot.devices.dimmablesmartswitch;

import com.midetec.iot.devices.SmartDeviceRequestFactory;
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
 * Holds no state of its own; every registration lives in the two maps it inherits from the base
 * factory.
 */
public class DimmableSmartSwitchRequestFactory extends SmartDeviceRequestFactory {

  /**
   * Takes no arguments, so the device string is fixed here rather than chosen by callers.
   */
  public DimmableSmartSwitchRequestFactory() {
    super("dimmable-switch");
  }

  /**
   * Runs the base registrations first and adds this device's after them. Under java.util.Map put
   * semantics, the later put replaces the earlier one, so a key below that the base also
   * registered ends up mapped to the class given here.
   */
  @Override
  protected void initialize() {
    super.initialize();

    // Every method name is written twice, once per map, with the same literal. If the two differ,
    // a request type is left without its reply type or the reverse. A new method needs both
    // entries, keyed by its request's getMethod string.
    requestClzMap.put("calibrateBrightness", CalibrateBrightnessRequest.class);
    responseClzMap.put("calibrateBrightness", CalibrateBrightnessResponse.class);

    requestClzMap.put("testDimmerCalibration", TestDimmerCalibrationRequest.class);
    responseClzMap.put("testDimmerCalibration", TestDimmerCalibrationResponse.class);

    // setRelayState and setBrightness reuse shared classes from devices.common rather than
    // device-specific ones.
    requestClzMap.put("setRelayState", SetRelayStateRequest.class);
    responseClzMap.put("setRelayState", SetRelayStateResponse.class);

    requestClzMap.put("setBrightness", SetBrightnessRequest.class);
    responseClzMap.put("setBrightness", SetBrightnessResponse.class);

    // Both classes for setDimmerTransition come from the impl package, like the calibration,
    // dimmer parameter, gentle time, default behavior, fade time, button action and device check
    // entries.
    requestClzMap.put("setDimmerTransition", SetDimmerTransitionRequest.class);
    responseClzMap.put("setDimmerTransition", SetDimmerTransitionResponse.class);

    requestClzMap.put("getPreferredState", GetPreferredStateRequest.class);
    responseClzMap.put("getPreferredState", GetPreferredStateResponse.class);

    requestClzMap.put("setPreferredState", SetPreferredStateRequest.class);
    responseClzMap.put("setPreferredState", SetPreferredStateResponse.class);

    requestClzMap.put("getDimmerParameter", GetDimmerParameterRequest.class);
    responseClzMap.put("getDimmerParameter", GetDimmerParameterResponse.class);

    // Each gentle-time request carries one Integer named after its method, gentleOffTime or
    // gentleOnTime.
    requestClzMap.put("setGentleOffTime", SetGentleOffTimeRequest.class);
    responseClzMap.put("setGentleOffTime", SetGentleOffTimeResponse.class);

    requestClzMap.put("setGentleOnTime", SetGentleOnTimeRequest.class);
    responseClzMap.put("setGentleOnTime", SetGentleOnTimeResponse.class);

    // The request has no fields, and the reply carries four LightState values.
    requestClzMap.put("getDefaultBehavior", GetDefaultBehaviorRequest.class);
    responseClzMap.put("getDefaultBehavior", GetDefaultBehaviorResponse.class);

    requestClzMap.put("setFadeTimeSettings", SetFadeTimeSettingsRequest.class);
    responseClzMap.put("setFadeTimeSettings", SetFadeTimeSettingsResponse.class);

    // The double-click and long-press requests have the same shape, a mode string plus a
    // presetIndex, but they are registered under separate keys.
    requestClzMap.put("setDoubleClickAction", SetDoubleClickActionRequest.class);
    responseClzMap.put("setDoubleClickAction", SetDoubleClickActionResponse.class);

    requestClzMap.put("setLongPressAction", SetLongPressActionRequest.class);
    responseClzMap.put("setLongPressAction", SetLongPressActionResponse.class);

    // The seven schedule methods from here down all use shared classes from devices.common.
    requestClzMap.put("getSchedule", GetScheduleRequest.class);
    responseClzMap.put("getSchedule", GetScheduleResponse.class);

    requestClzMap.put("setSchedule", SetScheduleRequest.class);
    responseClzMap.put("setSchedule", SetScheduleResponse.class);

    requestClzMap.put("createScheduledEvent", CreateScheduledEventRequest.class);
    responseClzMap.put("createScheduledEvent", CreateScheduledEventResponse.class);

    requestClzMap.put("updateScheduledEvent", UpdateScheduledEventRequest.class);
    responseClzMap.put("updateScheduledEvent", UpdateScheduledEventResponse.class);

    requestClzMap.put("getNextScheduledEvent", GetNextScheduledEventRequest.class);
    responseClzMap.put("getNextScheduledEvent", GetNextScheduledEventResponse.class);

    requestClzMap.put("deleteScheduledEvent", DeleteScheduledEventRequest.class);
    responseClzMap.put("deleteScheduledEvent", DeleteScheduledEventResponse.class);

    requestClzMap.put("deleteAllScheduledEvents", DeleteAllScheduledEventsRequest.class);
    responseClzMap.put("deleteAllScheduledEvents", DeleteAllScheduledEventsResponse.class);

    // This is the final entry, and its request carries a single Integer named type.
    requestClzMap.put("deviceCheckTest", DeviceCheckTestRequest.class);
    responseClzMap.put("deviceCheckTest", DeviceCheckTestResponse.class);

  }
}
