/*
 * Represents a dimmable light bulb that sits behind a router. It sends no commands itself: it
 * packs each request into device controls and passes them to the parent router's controlIOTDevice,
 * then reads state back through the device context that IOTRouterDeviceHelper supplies.
 * setBrightness builds on transitionLightState, and in its delta form it first calls getLightState
 * to learn the current level. getLightState and transitionLightState both turn the helper's
 * timeout and in-progress flags into TIMEOUT and PROGRESS responses before falling back to
 * SUCCESS. Each request-handling method runs checkRequired first, and all of them except
 * getDeviceContext convert exceptions into responses through IOTUtils.handleException.
 */
package com.midetec.light.iotrouter;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.SetBrightnessRequest;
import com.midetec.iot.devices.common.SetBrightnessResponse;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.SetDeviceAliasResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.SetRelayStateResponse;
import com.midetec.iot.devices.light.AbstractLight;
import com.midetec.iot.devices.light.impl.GetLightStateRequest;
import com.midetec.iot.devices.light.impl.GetLightStateResponse;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;
import com.midetec.iot.devices.router.Router;
import com.midetec.iot.devices.router.impl.ControlCategory;
import com.midetec.iot.devices.router.impl.ControlIOTDeviceRequest;
import com.midetec.iot.devices.router.impl.ControlIOTDeviceResponse;
import com.midetec.iot.devices.router.impl.DeviceControl;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.router.iotrouter.IOTRouterDeviceHelper;
import com.midetec.tpcommon.tprouter.TPRouterUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IOTRouterLight extends AbstractLight {

    /**
     * Used only to log an interrupted wait in transitionLightState.
     */
    private static final SDKLogger logger = SDKLogger.getLogger(IOTRouterLight.class);

    /**
     * Each instance keeps its own helper, which supplies the device context read, the alias update
     * and the timeout and in-progress checks on device state.
     */
    private IOTRouterDeviceHelper iotRouterDeviceHelper = new IOTRouterDeviceHelper();

    /**
     * The broker is handed straight to AbstractLight, and this class keeps no field of its own for
     * it.
     */
    public IOTRouterLight(MessageBroker messageBroker) {
        super(messageBroker);
    }

    /**
     * Returns the device category
     */
    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_LIGHT_BULB;
    }

    /**
     * This method returns the device context for the GetDeviceContextRequest
     *
     * @param request GetDeviceContextRequest object
     * @return A GetDeviceContextResponse object
     */
    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> request) {
        checkRequired(request);
        // There is no try block here, so an exception from checkRequired or the helper reaches the
        // caller. getLightState and transitionLightState call this inside their own try blocks.
        return iotRouterDeviceHelper.getDeviceContext(request);
    }

    /**
     * Returns the deviceType of this device
     */
    @Override
    public String getDeviceType() {
        return "IOT.ROUTER.DEVICE_DIMMABLE_LIGHT";
    }

    /**
     * Reads the device context and reports TIMEOUT, PROGRESS or SUCCESS. A timeout on any device
     * control wins over an in-progress one, so a state with both flags set yields TIMEOUT. On
     * PROGRESS the light state is attached only when the device state is a LightDeviceState. On
     * SUCCESS the fields are copied into a fresh LightState, and when there is no context or no
     * device state the caller gets SUCCESS with a default LightState.
     */
    @Override
    public IOTResponse<GetLightStateResponse> getLightState(IOTRequest<GetLightStateRequest> request) {
        try {
            checkRequired(request);
            IOTRequest<GetDeviceContextRequest> getDeviceRequest =
                    request.clone(new GetDeviceContextRequest());
            // The context is read through this class's own getDeviceContext, so checkRequired runs
            // again on the cloned request.
            IOTResponse<GetDeviceContextResponse> response = getDeviceContext(getDeviceRequest);
            IOTUtils.checkError(response);
            DeviceContext context = response.getData().getDeviceContext();
            if (context != null && context.getDeviceState() != null) {
                boolean isTimeout = iotRouterDeviceHelper.isAnyDeviceControlTimeout(context.getDeviceState());
                boolean isInProgress = iotRouterDeviceHelper.isAnyDeviceControlInProgress(context.getDeviceState());
                if (isTimeout) {
                    GetLightStateResponse lightStateResponse = new GetLightStateResponse();
                    // The TIMEOUT response carries an empty GetLightStateResponse with no state
                    // set.
                    return request.clone(IOTResponseStatus.TIMEOUT, lightStateResponse);
                } else if (isInProgress) {
                    GetLightStateResponse lightStateResponse = new GetLightStateResponse();
                    if (context.getDeviceState() instanceof LightDeviceState) {
                        LightDeviceState deviceState = ((LightDeviceState) context.getDeviceState());
                        if (deviceState != null) {
                            lightStateResponse.setState(deviceState.getLightState());
                        }
                    }
                    return request.clone(IOTResponseStatus.PROGRESS, lightStateResponse);
                }
            }
            GetLightStateResponse lightStateResponse = new GetLightStateResponse();
            LightState lightState = new LightState();
            lightStateResponse.setState(lightState);
            if (context != null && context.getDeviceState() != null) {
                try {
                    // Unlike the PROGRESS branch, this cast is not guarded by instanceof. A device
                    // state of another type raises ClassCastException, which is answered through
                    // handleException. A LightDeviceState whose getLightState is null fails on the
                    // next line instead and is caught by the outer catch.
                    LightDeviceState lightDeviceState = (LightDeviceState) context.getDeviceState();
                    LightState deviceLightState = lightDeviceState.getLightState();
                    lightState.setMode(deviceLightState.getMode());
                    lightState.setColorTemperature(deviceLightState.getColorTemperature());
                    lightState.setHue(deviceLightState.getHue());
                    lightState.setSaturation(deviceLightState.getSaturation());
                    lightState.setBrightness(deviceLightState.getBrightness());
                    lightState.setRelayState(deviceLightState.getRelayState());
                } catch (ClassCastException e) {
                    return IOTUtils.handleException(request, e);
                }
            }
            return request.clone(IOTResponseStatus.SUCCESS, lightStateResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Accepts either an absolute brightness or a delta. Brightness takes precedence when both are
     * present, and a request with neither gets an InvalidRequestException response. Both forms
     * clamp negative results to 0 but apply no upper bound. Both delegate to transitionLightState,
     * wrapping its light state on SUCCESS and otherwise passing its response back unchanged.
     */
    @Override
    public IOTResponse<SetBrightnessResponse> setBrightness(IOTRequest<SetBrightnessRequest> request) {
        try {
            checkRequired(request);
            SetBrightnessRequest setBrightnessRequest = request.getData();
            if (setBrightnessRequest.getBrightness() != null) {
                Integer brightness = setBrightnessRequest.getBrightness();
                // For example, -15 becomes 0 and 40 stays 40. No relay state is set on this path,
                // so transitionLightState drops any on/off control and only the level changes.
                brightness = brightness > 0 ? brightness : 0;
                TransitionLightStateRequest transition = new TransitionLightStateRequest();
                transition.setBrightness(brightness);
                transition.setTransitionPeriod(setBrightnessRequest.getTransitionPeriod());
                transition.setIgnoreDefault(setBrightnessRequest.getIgnoreDefault());
                IOTRequest<TransitionLightStateRequest> transitionLightStateRequest = request.clone(transition);
                IOTResponse<TransitionLightStateResponse> response = transitionLightState(transitionLightStateRequest);
                if (response.getStatus() == IOTResponseStatus.SUCCESS) {
                    TransitionLightStateResponse transitionLightStateResponse = response.getData();
                    SetBrightnessResponse setBrightnessResponse = new SetBrightnessResponse();
                    setBrightnessResponse.setLightState(transitionLightStateResponse.getLightState());
                    return request.clone(IOTResponseStatus.SUCCESS, setBrightnessResponse);
                }
                // Any non-SUCCESS response, such as PROGRESS, TIMEOUT or FAILED, is returned as it
                // is. The double cast through a wildcard only changes the declared generic type,
                // and the data object stays the one transitionLightState set.
                return (IOTResponse<SetBrightnessResponse>) (IOTResponse<?>) response;
            } else if (setBrightnessRequest.getDelta() != null) {
                // The delta is applied to the level reported by getLightState, so the current
                // state is read before any command is sent.
                IOTRequest<GetLightStateRequest> getLightStateRequest = request.clone(new GetLightStateRequest());
                IOTResponse<GetLightStateResponse> getLightStateResponse = getLightState(getLightStateRequest);
                if (getLightStateResponse.getStatus() == IOTResponseStatus.SUCCESS) {
                    GetLightStateResponse state = getLightStateResponse.getData();
                    int brightness = state.getState().getBrightness();
                    // Worked example: a current level of 30 with a delta of -50 gives -20, which
                    // is clamped to 0 and sets the relay to 0. A level of 30 with a delta of 25
                    // gives 55 and sets the relay to 1.
                    brightness = brightness + setBrightnessRequest.getDelta();
                    brightness = brightness > 0 ? brightness : 0;
                    TransitionLightStateRequest transition = new TransitionLightStateRequest();
                    Integer relayState = brightness > 0 ? 1 : 0;
                    // Setting the relay state explicitly keeps the on/off control in
                    // transitionLightState, so a delta that reaches 0 turns the light off and one
                    // that leaves it above 0 turns it on.
                    transition.setRelayState(relayState);
                    transition.setBrightness(brightness);
                    transition.setTransitionPeriod(setBrightnessRequest.getTransitionPeriod());
                    IOTRequest<TransitionLightStateRequest> transitionLightStateRequest = request.clone(transition);
                    IOTResponse<TransitionLightStateResponse> response = transitionLightState(transitionLightStateRequest);
                    if (response.getStatus() == IOTResponseStatus.SUCCESS) {
                        TransitionLightStateResponse transitionLightStateResponse = response.getData();
                        SetBrightnessResponse setBrightnessResponse = new SetBrightnessResponse();
                        setBrightnessResponse.setLightState(transitionLightStateResponse.getLightState());
                        return request.clone(IOTResponseStatus.SUCCESS, setBrightnessResponse);
                    }
                    return (IOTResponse<SetBrightnessResponse>) (IOTResponse<?>) response;
                }
                // When the state read does not succeed, including a PROGRESS or TIMEOUT response,
                // no command is sent and that response is returned.
                return (IOTResponse<SetBrightnessResponse>) (IOTResponse<?>) getLightStateResponse;
            } else {
                // Reached only when both brightness and delta are null.
                return request.clone(new InvalidRequestException("Invalid request: either brightness or delta percentage is required"));
            }
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Alias changes are handled entirely by the helper, and only the exception conversion is added
     * here.
     */
    @Override
    public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> request) {
        try {
            checkRequired(request);
            return iotRouterDeviceHelper.setDeviceAlias(request);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sends a single CONTROL_ON_OFF control to the parent router. State 1 maps to config 1 and any
     * other value maps to config 0, so 2 or -1 switch the light off. SUCCESS requires every
     * returned control status to be SUCCESS. A null status list counts as success, and the first
     * non-SUCCESS status ends the loop with a FAILED response.
     */
    @Override
    public IOTResponse<SetRelayStateResponse> setRelayState(IOTRequest<SetRelayStateRequest> request) {
        try {
            checkRequired(request);
            SetRelayStateRequest setRelayStateRequest = request.getData();
            ControlIOTDeviceRequest controlIOTDeviceRequest = new ControlIOTDeviceRequest();
            List<DeviceControl> deviceControls = new ArrayList<>();
            controlIOTDeviceRequest.setDeviceControls(deviceControls);
            DeviceControl deviceControl = new DeviceControl();
            deviceControls.add(deviceControl);
            deviceControl.setControlCategory(ControlCategory.CONTROL_ON_OFF);
            if (setRelayStateRequest.getState() == 1) {
                deviceControl.setConfig(1);
            } else {
                deviceControl.setConfig(0);
            }
            IOTRequest<ControlIOTDeviceRequest> controlIOTDeviceRequestIOTRequest = request.clone(controlIOTDeviceRequest);
            // The router is found through the parent of this device's context, so the request's
            // IoT context must carry that parent.
            DeviceContext context = request.getIotContext().getDeviceContext().getParentDeviceContext();
            Router Router = (Router) DeviceFactory.resolve(context);
            // The router's response and each control status are checked before SUCCESS is returned.
            IOTResponse<ControlIOTDeviceResponse> controlIOTDeviceResponseIOTResponse = Router.controlIOTDevice(controlIOTDeviceRequestIOTRequest);
            IOTUtils.checkError(controlIOTDeviceResponseIOTResponse);
            List<IOTResponse> controlStatuses = controlIOTDeviceResponseIOTResponse.getData().getControlStatus();
            if (controlStatuses != null) {
                for (IOTResponse status : controlStatuses) {
                    if (!IOTResponseStatus.SUCCESS.equals(status.getStatus())) {
                        return request.clone(IOTResponseStatus.FAILED, new SetRelayStateResponse());
                    }
                }
            }

            return request.clone(IOTResponseStatus.SUCCESS, new SetRelayStateResponse());
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Translates a light transition into router device controls, sends them, waits 300 ms and
     * re-reads the device context to report the outcome. It returns FAILED as soon as any control
     * status is not SUCCESS, TIMEOUT when the relevant control timed out, PROGRESS when any
     * control is still running, and SUCCESS otherwise.
     */
    @Override
    public IOTResponse<TransitionLightStateResponse> transitionLightState(IOTRequest<TransitionLightStateRequest> request) {
        try {
            checkRequired(request);
            TransitionLightStateRequest transitionLightStateRequest = request.getData();
            ControlIOTDeviceRequest controlIOTDeviceRequest = new ControlIOTDeviceRequest();
            List<DeviceControl> deviceControls = TPRouterUtils.toDeviceControls(transitionLightStateRequest);

            // Only the first CONTROL_ON_OFF entry is removed, because the loop stops at the first
            // match. This lets level or colour changes go out without a relay command.
            if (transitionLightStateRequest.getRelayState() == null) {
                // if relay state is not set explicitly then remove DeviceControl for control category CONTROL_ON_OFF if it is set
                Iterator<DeviceControl> iterator = deviceControls.iterator();
                while (iterator.hasNext()) {
                    DeviceControl next = iterator.next();
                    if (ControlCategory.CONTROL_ON_OFF.equals(next.getControlCategory())) {
                        iterator.remove();
                        break;
                    }
                }
            }

            controlIOTDeviceRequest.setDeviceControls(deviceControls);
            IOTRequest<ControlIOTDeviceRequest> controlIOTDeviceRequestIOTRequest = request.clone(controlIOTDeviceRequest);
            DeviceContext context = request.getIotContext().getDeviceContext().getParentDeviceContext();
            Router Router = (Router) DeviceFactory.resolve(context);
            IOTResponse<ControlIOTDeviceResponse> controlIOTDeviceResponseIOTResponse = Router.controlIOTDevice(controlIOTDeviceRequestIOTRequest);
            IOTUtils.checkError(controlIOTDeviceResponseIOTResponse);

            List<IOTResponse> controlStatuses = controlIOTDeviceResponseIOTResponse.getData().getControlStatus();
            // A null list becomes empty, so a router that reports no statuses leads straight on to
            // the wait and re-read.
            controlStatuses = controlStatuses == null ? Collections.EMPTY_LIST : controlStatuses;
            for (IOTResponse status : controlStatuses) {
                if (IOTResponseStatus.SUCCESS.equals(status.getStatus())) {
                    continue;
                }
                return request.clone(IOTResponseStatus.FAILED, new TransitionLightStateResponse());
            }
            try {
                // The command was accepted, but the router may not yet have applied it. The 300 ms
                // pause gives the device state a chance to reflect the change before it is
                // re-read. An interrupt is logged and the interrupt flag restored, and the read goes ahead.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                logger.logErrorWithException(e.getMessage(), e);
                Thread.currentThread().interrupt();
            }
            LightDeviceState lightDeviceState = null;
            try {
                IOTRequest<GetDeviceContextRequest> getDeviceRequest =
                        request.clone(new GetDeviceContextRequest());
                IOTResponse<GetDeviceContextResponse> response = getDeviceContext(getDeviceRequest);
                IOTUtils.checkError(response);
                DeviceContext deviceContext = response.getData().getDeviceContext();
                if (deviceContext != null && deviceContext.getDeviceState() != null) {
                    boolean isTimeout = false;
                    // The timeout check follows the request. CONTROL_ON_OFF is checked when a
                    // relay state was sent, and CONTROL_LEVEL is checked when only a brightness
                    // was sent. A request with neither, such as a colour-only change, is never
                    // reported as TIMEOUT here, while in-progress is checked across all controls.
                    if (transitionLightStateRequest.getRelayState() != null) {
                        isTimeout = iotRouterDeviceHelper.isDeviceControlTimeout(deviceContext.getDeviceState(), ControlCategory.CONTROL_ON_OFF);
                    } else if (transitionLightStateRequest.getBrightness() != null) {
                        isTimeout = iotRouterDeviceHelper.isDeviceControlTimeout(deviceContext.getDeviceState(), ControlCategory.CONTROL_LEVEL);
                    }
                    boolean isInProgress = iotRouterDeviceHelper.isAnyDeviceControlInProgress(deviceContext.getDeviceState());
                    if (isTimeout) {
                        return request.clone(IOTResponseStatus.TIMEOUT, new TransitionLightStateResponse());
                    }
                    // The light state is kept even when nothing is in progress, so the SUCCESS
                    // response below can report the device's values.
                    if (deviceContext.getDeviceState() instanceof LightDeviceState) {
                        lightDeviceState = (LightDeviceState) deviceContext.getDeviceState();
                    }
                    if (isInProgress) {
                        TransitionLightStateResponse transitionLightStateResponse = new TransitionLightStateResponse();
                        if (lightDeviceState != null) {
                            transitionLightStateResponse.setLightState(lightDeviceState.getLightState());
                        }
                        return request.clone(IOTResponseStatus.PROGRESS, transitionLightStateResponse);
                    }
                }
            } catch (Exception e){
                // The response from handleException is not returned, so a failed re-read falls
                // through and SUCCESS is built from the request values.
                IOTUtils.handleException(request, e);
            }
            TransitionLightStateResponse transitionLightStateResponse = new TransitionLightStateResponse();
            LightState lightState = new LightState();
            transitionLightStateResponse.setLightState(lightState);
            // Device values are used when the re-read produced a LightDeviceState with a light
            // state. Otherwise each field echoes the request, so fields the request left null stay
            // null.
            if (lightDeviceState != null && lightDeviceState.getLightState() != null) {
                // Uses the light state from device state as most current
                LightState deviceLightStatus = lightDeviceState.getLightState();
                lightState.setColorTemperature(deviceLightStatus.getColorTemperature());
                lightState.setHue(deviceLightStatus.getHue());
                lightState.setSaturation(deviceLightStatus.getSaturation());
                lightState.setBrightness(deviceLightStatus.getBrightness());
                lightState.setRelayState(deviceLightStatus.getRelayState());
            } else { // Uses the request as most current
                lightState.setColorTemperature(transitionLightStateRequest.getColorTemperature());
                lightState.setHue(transitionLightStateRequest.getHue());
                lightState.setSaturation(transitionLightStateRequest.getSaturation());
                lightState.setBrightness(transitionLightStateRequest.getBrightness());
                lightState.setRelayState(transitionLightStateRequest.getRelayState());
            }
            // Mode always comes from the request, even when the other fields come from the device.
            // An empty mode gives NORMAL, and any other value goes through LightMode.fromValue.
            lightState.setMode(TextUtils.isEmpty(transitionLightStateRequest.getMode()) ? LightMode.NORMAL
                    : LightMode.fromValue(transitionLightStateRequest.getMode()));
            return request.clone(IOTResponseStatus.SUCCESS, transitionLightStateResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }
}
