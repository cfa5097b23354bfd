/*
 * Adapts a generic smart device into a dimmable switch. Requests enter through invoke, which
 * rejects invalid ones and routes the dimmer, relay, schedule and preferred-state method names to
 * the typed handlers below. Every other name goes to a wrapped device of type T, which the
 * constructor builds by reflection with the same MessageBroker. Most handlers here return
 * notSupported, so a concrete subclass overrides only the operations its hardware offers. It must
 * also implement getGenericClass and the three interface methods this class leaves open:
 * getDimmerParameter, setGentleOnTime and setGentleOffTime.
 */
package com.midetec.iot.devices.dimmablesmartswitch;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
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
import com.midetec.iot.devices.common.GetWiFiInfoRequest;
import com.midetec.iot.devices.common.GetWiFiInfoResponse;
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
import com.midetec.iot.devices.dimmablesmartswitch.impl.ResetDimmerSettingsRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.ResetDimmerSettingsResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDimmerTransitionRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDimmerTransitionResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDoubleClickActionRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetDoubleClickActionResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetLongPressActionRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetLongPressActionResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.TestDimmerCalibrationRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.TestDimmerCalibrationResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

import java.lang.reflect.Constructor;

/**
 * T names the device class that receives unrouted requests; it must extend AbstractSmartDevice and
 * declare a constructor taking exactly one MessageBroker, because the constructor looks that
 * constructor up by reflection.
 */
public abstract class AbstractDimmableSmartSwitch<T extends AbstractSmartDevice> extends AbstractSmartDevice
        implements DimmableSmartSwitch {

    /**
     * Value returned by getModule to identify this device family.
     */
    public static final String MODULE = "dimmable-switch";

    /**
     * These method-name constants double as case labels in invoke, which Java allows only because
     * each is a static final String set from a literal; changing one changes the name a request
     * must carry to reach its handler.
     */
    public static final String getDimmerParameter = "getDimmerParameter";
    public static final String setBrightness = "setBrightness";
    public static final String setDimmerTransition = "setDimmerTransition";
    public static final String resetDimmerSettings = "resetDimmerSettings";
    public static final String setFadeTimeSettings = "setFadeTimeSettings";
    public static final String setGentleOnTime = "setGentleOnTime";
    public static final String setGentleOffTime = "setGentleOffTime";
    public static final String setDoubleClickAction = "setDoubleClickAction";
    public static final String setLongPressAction = "setLongPressAction";
    public static final String deviceCheckTest = "deviceCheckTest";
    public static final String calibrateBrightness = "calibrateBrightness";
    public static final String testDimmerCalibration = "testDimmerCalibration";
    public static final String getDefaultBehavior = "getDefaultBehavior";
    /**
     * The names from here on cover relay, schedule and preferred-state operations whose request
     * and response types come from the common package rather than the dimmable-switch impl
     * package.
     */
    public static final String setRelayState = "setRelayState";
    public static final String createScheduledEvent = "createScheduledEvent";
    public static final String updateScheduledEvent = "updateScheduledEvent";
    public static final String deleteScheduledEvent = "deleteScheduledEvent";
    public static final String deleteAllScheduledEvents = "deleteAllScheduledEvents";
    public static final String getNextScheduledEvent = "getNextScheduledEvent";
    public static final String setSchedule = "setSchedule";
    public static final String getSchedule = "getSchedule";
    public static final String setPreferredState = "setPreferredState";
    public static final String getPreferredState = "getPreferredState";
    public static final String getSystemInfo = "getSystemInfo";

    /**
     * Delegate built once in the constructor and never reassigned here; invoke hands it any method
     * name the switch does not list, so it is non-null once construction returns.
     */
    protected T smartDevice;

    public AbstractDimmableSmartSwitch(MessageBroker messageBroker) {
        super(messageBroker);
        // Registration runs on every construction, before the delegate is built, so each new
        // switch passes another DimmableSmartSwitchRequestFactory to RequestFactory.
        RequestFactory.register(new DimmableSmartSwitchRequestFactory());
        try {
            // wrapped device that handles every method not dispatched here
            Class<T> clazz = getGenericClass();
            Class<?>[] constructorArgs = new Class[1];
            constructorArgs[0] = MessageBroker.class;
            // getDeclaredConstructor looks for a constructor of T with exactly one MessageBroker
            // parameter and throws NoSuchMethodException if T has none.
            Constructor<T> constructor = clazz.getDeclaredConstructor(constructorArgs);
            smartDevice = constructor.newInstance(messageBroker);
        } catch (Exception ex) {
            // Any reflection failure, including an exception thrown by T's own constructor, aborts
            // construction as an unchecked exception, so no switch exists without its delegate.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public String getModule() {
        return MODULE;
    }

    /**
     * Dispatches on the request's method string; the typed handlers are called with a raw
     * IOTRequest, so the unchecked conversions are silenced. For example, a request whose method
     * is setBrightness reaches setBrightness, which answers notSupported unless a subclass
     * overrides it.
     */
    @Override
    @SuppressWarnings("all")
    public IOTResponse invoke(IOTRequest iotRequest) {
        // An invalid request is not thrown back: the caller gets a clone of it carrying an
        // InvalidRequestException, and nothing is dispatched.
        if (isValidRequest(iotRequest) == false) {
            return iotRequest.clone(new InvalidRequestException("invalid request"));
        }
        String method = iotRequest.getMethod();
        // A switch on a String hashes the value, so a null method name that gets past the validity
        // check throws NullPointerException here.
        switch (method) {
            case setBrightness:
                return setBrightness(iotRequest);
            case setDimmerTransition:
                return setDimmerTransition(iotRequest);
            case resetDimmerSettings:
                return resetDimmerSettings(iotRequest);
            case setFadeTimeSettings:
                return setFadeTimeSettings(iotRequest);
            // setGentleOnTime, setGentleOffTime and getDimmerParameter have no body in this class,
            // so these cases reach whatever the concrete subclass implements.
            case setGentleOnTime:
                return setGentleOnTime(iotRequest);
            case setGentleOffTime:
                return setGentleOffTime(iotRequest);
            case setDoubleClickAction:
                return setDoubleClickAction(iotRequest);
            case setLongPressAction:
                return setLongPressAction(iotRequest);
            case deviceCheckTest:
                return deviceCheckTest(iotRequest);
            case calibrateBrightness:
                return calibrateBrightness(iotRequest);
            case testDimmerCalibration:
                return testDimmerCalibration(iotRequest);
            case getDefaultBehavior:
                return getDefaultBehavior(iotRequest);
            case getDimmerParameter:
                return getDimmerParameter(iotRequest);
            case setRelayState:
                return setRelayState(iotRequest);
            case createScheduledEvent:
                return createScheduledEvent(iotRequest);
            case updateScheduledEvent:
                return updateScheduledEvent(iotRequest);
            case deleteScheduledEvent:
                return deleteScheduledEvent(iotRequest);
            case deleteAllScheduledEvents:
                return deleteAllScheduledEvents(iotRequest);
            case getNextScheduledEvent:
                return getNextScheduledEvent(iotRequest);
            case setSchedule:
                return setSchedule(iotRequest);
            case getSchedule:
                return getSchedule(iotRequest);
            case setPreferredState:
                return setPreferredState(iotRequest);
            case getPreferredState:
                return getPreferredState(iotRequest);
            // getSystemInfo, getDeviceContext and reset are not declared in DimmableSmartSwitch;
            // routing them here keeps them on this object instead of passing them to smartDevice.
            case getSystemInfo:
                return getSystemInfo(iotRequest);
            // The next three cases match string literals rather than constants, so renaming the
            // called methods does not change the names matched.
            case "getDeviceContext":
                return getDeviceContext(iotRequest);
            // getWiFiInfo is overridden below to answer notSupported, so a WiFi query stops here
            // unless a subclass overrides it again, and never reaches smartDevice.
            case "getWiFiInfo":
                return getWiFiInfo(iotRequest);
            case "reset":
                return reset(iotRequest);
            default:
                // Fallback for any unlisted name: the wrapped device gets the request unchanged,
                // and its response is returned as is.
                return smartDevice.invoke(iotRequest);
        }
    }

    /**
     * Supplies the runtime Class of T, which type erasure hides from the constructor; called once
     * per construction.
     */
    public abstract Class<T> getGenericClass();

    /**
     * From here on, every default handler returns notSupported(request); a subclass overrides only
     * the operations its hardware supports, and invoke reaches the override through the same case.
     */
    @Override
    public IOTResponse<SetBrightnessResponse> setBrightness(IOTRequest<SetBrightnessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetDimmerTransitionResponse> setDimmerTransition(IOTRequest<SetDimmerTransitionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ResetDimmerSettingsResponse> resetDimmerSettings(IOTRequest<ResetDimmerSettingsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetFadeTimeSettingsResponse> setFadeTimeSettings(IOTRequest<SetFadeTimeSettingsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetDoubleClickActionResponse> setDoubleClickAction(IOTRequest<SetDoubleClickActionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetLongPressActionResponse> setLongPressAction(IOTRequest<SetLongPressActionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DeviceCheckTestResponse> deviceCheckTest(IOTRequest<DeviceCheckTestRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<CalibrateBrightnessResponse> calibrateBrightness(IOTRequest<CalibrateBrightnessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<TestDimmerCalibrationResponse> testDimmerCalibration(IOTRequest<TestDimmerCalibrationRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetDefaultBehaviorResponse> getDefaultBehavior(IOTRequest<GetDefaultBehaviorRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetNextScheduledEventResponse> getNextScheduledEvent(IOTRequest<GetNextScheduledEventRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetWiFiInfoResponse> getWiFiInfo(IOTRequest<GetWiFiInfoRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetPreferredStateResponse> setPreferredState(IOTRequest<SetPreferredStateRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetPreferredStateResponse> getPreferredState(IOTRequest<GetPreferredStateRequest> request) {
        return notSupported(request);
    }
}
