package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.AbstractCamera;
import com.midetec.iot.devices.camera.impl.SetEnableRequest;
import com.midetec.iot.devices.camera.impl.SetEnableResponse;
import com.midetec.iot.devices.camera.impl.SetForceLampStateRequest;
import com.midetec.iot.devices.camera.impl.SetForceLampStateResponse;
import com.midetec.iot.devices.camera.impl.SetForceLampTimeRequest;
import com.midetec.iot.devices.camera.impl.SetForceLampTimeResponse;
import com.midetec.iot.devices.camera.impl.SetFrameTypeRequest;
import com.midetec.iot.devices.camera.impl.SetFrameTypeResponse;
import com.midetec.iot.devices.camera.impl.SetMicConfigRequest;
import com.midetec.iot.devices.camera.impl.SetMicConfigResponse;
import com.midetec.iot.devices.camera.impl.SetMinTriggerTimeRequest;
import com.midetec.iot.devices.camera.impl.SetMinTriggerTimeResponse;
import com.midetec.iot.devices.camera.impl.SetMotionZendaVexRequest;
import com.midetec.iot.devices.camera.impl.SetMotionZendaVexResponse;
import com.midetec.iot.devices.camera.impl.SetMotionDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.SetMotionDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.SetMotionDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.SetMotionDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.SetNightVisionModeRequest;
import com.midetec.iot.devices.camera.impl.SetNightVisionModeResponse;
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableRequest;
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableResponse;
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableRequest;
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableResponse;
import com.midetec.iot.devices.common.PakeVerify;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;
import com.midetec.iot.devices.common.SetLocalCtrlRequest;
import com.midetec.iot.devices.common.SetLocalCtrlResponse;
import com.midetec.iot.devices.common.SetLocalPasswordRequest;
import com.midetec.iot.devices.common.SetLocalPasswordResponse;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;
import com.midetec.tpcommon.tpclient.tpap.TPTlsClient;

import java.util.ArrayList;
import java.util.List;

import app.logging2.AppLog;

/**
 * Camera driver that turns each typed set request into a LinkieCameraCommand, sends it through the
 * client from LinkieCameraUtils, and maps the reply to an IOTResponse. Every setter follows the
 * same steps: validate, build the command, send, parse the reply, check for errors, then clone the
 * request into a SUCCESS response.
 */
public class LinkieCamera extends AbstractCamera {


    /**
     * Used only by the setters that log and clone exceptions themselves.
     */
    private SDKLogger logger = SDKLogger.getLogger(LinkieCamera.class);


    @Override
    public IOTResponse<SetEnableResponse> setEnable(IOTRequest<SetEnableRequest> request) {
        try {
            checkRequired(request);
            AppLog.logInfo("DebugCamera: setEnable request start..");
            SetEnableRequest data = request.getData();
            LinkieCameraCommand setEnable = LinkieCameraUtils.newSwitchCommand(LinkieCameraCommand.Switch.SetEnable.class);
            // Only an explicit TRUE turns the camera on. Both a null and a FALSE enable send
            // "off". If the builder returns no command, nothing is set and that null is passed on
            // to getClient.
            if (setEnable != null && data.getEnable() != null && data.getEnable()) {
                setEnable.cameraSwitch.set_is_enable.value = "on";
            } else if (setEnable != null) {
                setEnable.cameraSwitch.set_is_enable.value = "off";
            }
            // The client's send result is cast to TPDeviceResponse. Its raw response string is
            // what getResponse parses.
            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setEnable).send();
            AppLog.logInfo("DebugCamera: cameraResponse.getResponse() = " + cameraResponse.getResponse());
            // The raw reply is logged before parsing so it can be inspected even when parsing
            // yields null.
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            // Unlike the other setters, this one also checks that cameraSwitch is non-null. A
            // reply without that section then yields a null response part instead of being
            // dereferenced.
            LinkieCameraCommand.Switch.SetEnable response = cameraCommand != null && cameraCommand.cameraSwitch != null ? cameraCommand.cameraSwitch.set_is_enable : null;
            // checkError receives the raw device response and the parsed section, which is null
            // when the reply could not be parsed. A null return means success, and anything else
            // is returned to the caller unchanged.
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetEnableResponse enableResponse = new SetEnableResponse();
                return request.clone(IOTResponseStatus.SUCCESS, enableResponse);
            }
            return error;
        } catch (Exception e) {
            // Exceptions, including those raised by checkRequired, are turned into an error
            // response here, so no exception reaches the caller.
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetForceLampStateResponse> setForceLampState(IOTRequest<SetForceLampStateRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand setForceLampState = LinkieCameraUtils.newDayNightCommand(LinkieCameraCommand.DayNight.SetForceLampState.class);


            SetForceLampStateRequest data = request.getData();


            if (setForceLampState != null) {
                // The lamp state is sent as the enum's device value. The getState() result is used
                // without a null check.
                setForceLampState.dayNight.set_force_lamp_state.value = data.getState().getValue();
            }

            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setForceLampState).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.DayNight.SetForceLampState response = cameraCommand != null ? cameraCommand.dayNight.set_force_lamp_state : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetForceLampStateResponse forceLampStateResponse = new SetForceLampStateResponse();
                return request.clone(IOTResponseStatus.SUCCESS, forceLampStateResponse);
            }
            return error;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetForceLampTimeResponse> setForceLampTime(IOTRequest<SetForceLampTimeRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand setForceLampTime = LinkieCameraUtils.newDayNightCommand(LinkieCameraCommand.DayNight.SetForceLampTime.class);


            SetForceLampTimeRequest data = request.getData();


            if (setForceLampTime != null) {
                // The wire value is taken from the request's value object through getValue().
                setForceLampTime.dayNight.set_force_lamp_time.value = data.getValue().getValue();
            }

            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setForceLampTime).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.DayNight.SetForceLampTime response = cameraCommand != null ? cameraCommand.dayNight.set_force_lamp_time : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetForceLampTimeResponse forceLampTimeResponse = new SetForceLampTimeResponse();
                return request.clone(IOTResponseStatus.SUCCESS, forceLampTimeResponse);
            }
            return error;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetFrameTypeResponse> setFrameType(IOTRequest<SetFrameTypeRequest> request) {
        try {
            checkRequired(request);
            SetFrameTypeRequest data = request.getData();


            LinkieCameraCommand setFrameType = LinkieCameraUtils.newRelayCommand(LinkieCameraCommand.Relay.SetFrameType.class);
            // The null check covers only the request data. The frame type itself is read without a
            // check.
            if (data != null) {
                setFrameType.relay.set_frame_type.frame_type = data.getFrameType().getValue();
            }

            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setFrameType).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.Relay.SetFrameType response = cameraCommand != null ? cameraCommand.relay.set_frame_type : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetFrameTypeResponse setFrameTypeResponse = new SetFrameTypeResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setFrameTypeResponse);
            }
            return error;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> request) {
        try {
            checkRequired(request);
            SetLedRequest data = request.getData();
            LinkieCameraCommand setStatus = LinkieCameraUtils.newLedCommand(LinkieCameraCommand.LED.SetStatus.class);
            // Only an enable value of exactly 1 sends "on". A null, 0 or any other number sends
            // "off".
            if (setStatus != null && data.getEnable() != null && data.getEnable() == 1) {
                setStatus.led.set_status.value = "on";
            } else if (setStatus != null) {
                setStatus.led.set_status.value = "off";
            }
            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setStatus).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.LED.SetStatus response = cameraCommand != null ? cameraCommand.led.set_status : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetLedResponse setLedResponse = new SetLedResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setLedResponse);
            }
            return error;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);

        }
    }

    @Override
    public IOTResponse<SetLocalCtrlResponse> setLocalCtrl(IOTRequest<SetLocalCtrlRequest> request) {
        try {
            checkRequired(request);
            SetLocalCtrlRequest data = request.getData();
            LinkieCameraCommand setLocalCtrl = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetLocalCtrl.class);

            // The PAKE password and shared token are always copied, null or not. The pake_verify
            // block is attached only when the request carries one, so the device receives no
            // verify block otherwise.
            setLocalCtrl.system.set_local_ctrl.pake_password = data.getPakePassword();
            setLocalCtrl.system.set_local_ctrl.shared_token = data.getSharedToken();

            PakeVerify localCtrlPakeVerify = data.getPakeVerify();
            if (localCtrlPakeVerify != null) {
                LinkieCameraCommand.CameraSystem.PakeVerify pakeVerify = new LinkieCameraCommand.CameraSystem.PakeVerify();
                pakeVerify.iterations = localCtrlPakeVerify.getIterations();
                pakeVerify.salt = localCtrlPakeVerify.getSalt();
                pakeVerify.verify_w0 = localCtrlPakeVerify.getVerifyW0();
                pakeVerify.verify_L = localCtrlPakeVerify.getVerifyL();
                // The getter name is used as it stands. It fills verify_w1.
                pakeVerify.verify_w1 = localCtrlPakeVerify.getWerifyW1();
                setLocalCtrl.system.set_local_ctrl.pake_verify = pakeVerify;
            }
            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setLocalCtrl).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.CameraSystem.SetLocalCtrl response = cameraCommand != null ? cameraCommand.system.set_local_ctrl : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetLocalCtrlResponse setLocalCtrlResponse = new SetLocalCtrlResponse();
                // The success response is stored in the same variable as a device error. The
                // status check below then handles both outcomes in one place, and a device error
                // skips the session removal.
                error = request.clone(IOTResponseStatus.SUCCESS, setLocalCtrlResponse);
            }
            // Runs only when the device accepted the new local-control settings. It drops the
            // cached TLS session for this device context so that no session set up under the old
            // credentials is reused. If no IOT context is present, a null device context is passed
            // to removeSession.
            if (error.getStatus() == IOTResponseStatus.SUCCESS) {
                IOTContext iotContext = request.getIotContext();
                DeviceContext deviceContext = iotContext != null ? iotContext.getDeviceContext() : null;
                TPTlsClient.removeSession(deviceContext);
            }
            return error;
        } catch (Exception e) {
            // Unlike most setters here, failures are logged with their cause and turned into a
            // response with request.clone(e), rather than going through IOTUtils.handleException.
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<SetLocalPasswordResponse> setLocalPassword(IOTRequest<SetLocalPasswordRequest> request) {
        try {
            checkRequired(request);
            // The variable name does not match its contents: this builds the change-local-password
            // system command.
            LinkieCameraCommand setNightVisionMode = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetChangeLocalPassword.class);


            SetLocalPasswordRequest data = request.getData();

            if (data != null) {
                // The cipher type and secured passphrase are passed through as given. Nothing in
                // this method encrypts them.
                setNightVisionMode.system.set_change_local_password.c_opt = data.getCipherType();
                setNightVisionMode.system.set_change_local_password.passphrase = data.getSecuredPassword();
            }
            // This runs before getClient, so the client built below already sees the device as
            // non-local. It changes the shared device context, and the change lasts after this
            // call returns, whether the call succeeds or fails.
            request.getIotContext().getDeviceContext().setIsLocal(Boolean.FALSE);
            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setNightVisionMode).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.CameraSystem.SetChangeLocalPassword response = cameraCommand != null ? cameraCommand.system.set_change_local_password : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetLocalPasswordResponse passwordResponse = new SetLocalPasswordResponse();
                return request.clone(IOTResponseStatus.SUCCESS, passwordResponse);
            }

            return error;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetMicConfigResponse> setMicConfig(IOTRequest<SetMicConfigRequest> request) {
        try {
            checkRequired(request);
            SetMicConfigRequest data = request.getData();
            LinkieCameraCommand setMicConfig = LinkieCameraUtils.newAudioCommand(LinkieCameraCommand.Audio.SetMicConfig.class);
            // The volume is copied as given, with no range check in this method.
            setMicConfig.audio.set_mic_config.volume = data.getVolume();

            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setMicConfig).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.Audio.SetMicConfig response = cameraCommand != null ? cameraCommand.audio.set_mic_config : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetMicConfigResponse micConfigResponse = new SetMicConfigResponse();
                return request.clone(IOTResponseStatus.SUCCESS, micConfigResponse);
            }
            return error;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            // This setter logs and clones exceptions itself, like setLocalCtrl.
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<SetMinTriggerTimeResponse> setMinTriggerTime(IOTRequest<SetMinTriggerTimeRequest> request) {
        try {
            checkRequired(request);
            SetMinTriggerTimeRequest data = request.getData();


            LinkieCameraCommand setMinTriggerTime = LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.SetMinTriggerTime.class);

            // Only trigger times that are present are copied, so a request can change the day or
            // night value alone. An absent value keeps whatever the command builder put there.
            if (data.getDayModeValue()!= null)
                setMinTriggerTime.motionDetect.set_min_trigger_time.day_mode_value = data.getDayModeValue();

            if (data.getNightModeValue()!= null)
                setMinTriggerTime.motionDetect.set_min_trigger_time.night_mode_value = data.getNightModeValue();

            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setMinTriggerTime).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.MotionDetect.SetMinTriggerTime response = cameraCommand != null ? cameraCommand.motionDetect.set_min_trigger_time : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetMinTriggerTimeResponse setMinTriggerTimeResponse = new SetMinTriggerTimeResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setMinTriggerTimeResponse);
            }
            return error;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetMotionZendaVexResponse> setMotionZendaVex(IOTRequest<SetMotionZendaVexRequest> request) {
        try {
            checkRequired(request);
            SetMotionZendaVexRequest data = request.getData();
            LinkieCameraCommand setAreas = LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.SetZendaVex.class);
            // When the request has no area list, the command is still sent with its default area
            // field.
            if (setAreas != null && data.getZendaVexList()!= null) {
                List zendaVexList = data.getZendaVexList();
                // The area list is copied into a new ArrayList, so later changes to the request's
                // list object do not alter the outgoing command. The elements themselves are
                // shared, not copied.
                setAreas.motionDetect.set_detect_area.area = new ArrayList<>(zendaVexList);
            }
            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setAreas).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.MotionDetect.SetZendaVex response = cameraCommand != null ? cameraCommand.motionDetect.set_detect_area : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetMotionZendaVexResponse motionZendaVexResponse = new SetMotionZendaVexResponse();
                return request.clone(IOTResponseStatus.SUCCESS, motionZendaVexResponse);
            }
            return error;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetMotionDetectEnableResponse> setMotionDetectEnable(IOTRequest<SetMotionDetectEnableRequest> request) {
        try {
            checkRequired(request);
            SetMotionDetectEnableRequest data = request.getData();

            LinkieCameraCommand setIsEnable = LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.SetEnable.class);

            // A null enabled flag leaves the value unset, and the command is still sent to the
            // device.
            if (data.getEnabled() != null)
                setIsEnable.motionDetect.set_is_enable.value = data.getEnabled() ? "on" : "off";

            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setIsEnable).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.MotionDetect.SetEnable response = cameraCommand != null ? cameraCommand.motionDetect.set_is_enable : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetMotionDetectEnableResponse motionDetectEnableResponse = new SetMotionDetectEnableResponse();
                return request.clone(IOTResponseStatus.SUCCESS, motionDetectEnableResponse);
            }
            return error;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetMotionDetectSensitivityResponse> setMotionDetectSensitivity(IOTRequest<SetMotionDetectSensitivityRequest> request) {
        try {
            checkRequired(request);
            SetMotionDetectSensitivityRequest data = request.getData();


            LinkieCameraCommand setSensitivity = LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.SetSensitivity.class);
            // The sensitivity is sent as its enum's device value, and only when one is given.
            if (data.getSensitivity() != null)
                setSensitivity.motionDetect.set_sensitivity.value = data.getSensitivity().getValue();

            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setSensitivity).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.MotionDetect.SetSensitivity response = cameraCommand != null ? cameraCommand.motionDetect.set_sensitivity : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetMotionDetectSensitivityResponse motionDetectSensitivityResponse = new SetMotionDetectSensitivityResponse();
                return request.clone(IOTResponseStatus.SUCCESS, motionDetectSensitivityResponse);
            }
            return error;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetNightVisionModeResponse> setNightVisionMode(IOTRequest<SetNightVisionModeRequest> request) {
        try {
            checkRequired(request);
            SetNightVisionModeRequest data = request.getData();


            LinkieCameraCommand setNightVisionMode = LinkieCameraUtils.newDayNightCommand(LinkieCameraCommand.DayNight.SetNightVisionMode.class);
            if (data != null) {
                // The night vision mode is sent as its enum's device value, and only when the
                // request data is present.
                setNightVisionMode.dayNight.set_night_vision_mode.value = data.getNightVisionMode().getValue();
            }
            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setNightVisionMode).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.DayNight.SetNightVisionMode response = cameraCommand != null ? cameraCommand.dayNight.set_night_vision_mode : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetNightVisionModeResponse setNightVisionModeResponse = new SetNightVisionModeResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setNightVisionModeResponse);
            }
            return error;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);

        }
    }

    @Override
    public IOTResponse<SetOSDLogoEnableResponse> setOSDLogoEnable(IOTRequest<SetOSDLogoEnableRequest> request) {
        try {
            checkRequired(request);
            SetOSDLogoEnableRequest data = request.getData();
            LinkieCameraCommand setOSDLogoEnable = LinkieCameraUtils.newOSDCommand(LinkieCameraCommand.OSD.SetOSDLogoEnable.class);
            // The boolean flag maps to "on" or "off", the form the device's OSD switches use.
            setOSDLogoEnable.osd.set_logo_is_enable.value = data.isEnabled() ? "on" : "off";
            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setOSDLogoEnable).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.OSD.SetOSDLogoEnable response = cameraCommand != null ? cameraCommand.osd.set_logo_is_enable : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetOSDLogoEnableResponse setOSDLogoEnableResponse = new SetOSDLogoEnableResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setOSDLogoEnableResponse);
            }
            return error;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            // Exceptions are logged with their cause before being cloned into the response.
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<SetOSDTimeEnableResponse> setOSDTimeEnable(IOTRequest<SetOSDTimeEnableRequest> request) {
        try {
            checkRequired(request);
            SetOSDTimeEnableRequest data = request.getData();
            LinkieCameraCommand setOSDTimeEnable = LinkieCameraUtils.newOSDCommand(LinkieCameraCommand.OSD.SetOSDTimeEnable.class);
            // This is the same on/off mapping as the logo setter, applied to the time overlay.
            setOSDTimeEnable.osd.set_time_is_enable.value = data.isEnabled() ? "on" : "off";
            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setOSDTimeEnable).send();
                LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.OSD.SetOSDTimeEnable response = cameraCommand != null ? cameraCommand.osd.set_time_is_enable : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
                if (error == null) {
                SetOSDTimeEnableResponse setOSDTimeEnableResponse = new SetOSDTimeEnableResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setOSDTimeEnableResponse);
            }
            return error;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            // Exceptions are handled the same way as in setOSDLogoEnable.
            return request.clone(e);
        }
    }

}
