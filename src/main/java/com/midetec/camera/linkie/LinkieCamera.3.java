package com.midetec.camera.linkie;
import com.google.gson.JsonObject;
import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.AbstractCamera;
import com.midetec.iot.devices.camera.ForceLampState;
import com.midetec.iot.devices.camera.SpotlightTime;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.GetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.GetDndEnableRequest;
import com.midetec.iot.devices.camera.impl.GetDndEnableResponse;
import com.midetec.iot.devices.camera.impl.GetDoorbellCameraSettingsRequest;
import com.midetec.iot.devices.camera.impl.GetDoorbellCameraSettingsResponse;
import com.midetec.iot.devices.camera.impl.GetEnableRequest;
import com.midetec.iot.devices.camera.impl.GetEnableResponse;
import com.midetec.iot.devices.camera.impl.GetForceLampStateRequest;
import com.midetec.iot.devices.camera.impl.GetForceLampStateResponse;
import com.midetec.iot.devices.camera.impl.GetForceLampTimeResponse;
import com.midetec.iot.devices.camera.impl.GetLampStatusRequest;
import com.midetec.iot.devices.camera.impl.GetLampStatusResponse;
import com.midetec.iot.devices.camera.impl.GetMediaPskRequest;
import com.midetec.iot.devices.camera.impl.GetMediaPskResponse;
import com.midetec.iot.devices.camera.impl.GetMicConfigRequest;
import com.midetec.iot.devices.camera.impl.GetMicConfigResponse;
import com.midetec.iot.devices.camera.impl.GetMinTriggerTimeRequest;
import com.midetec.iot.devices.camera.impl.GetMinTriggerTimeResponse;
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;
import com.midetec.iot.devices.common.GetDndRulesRequest;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;

public class LinkieCamera extends AbstractCamera {

    private SDKLogger logger = SDKLogger.getLogger(LinkieCamera.class);

    @Override
    public DeviceContext getDeviceContext(String jsonText) {
        JsonObject deviceJson = Utils.parseJsonObject(jsonText);
        // The base context comes from the discovery utilities. The camera-specific fields are then
        // layered onto it.
        DeviceContextImpl deviceContext = TPDiscoveryUtils.toDeviceContext(deviceJson);

        // The cast assumes getDeviceState returns a CameraDeviceState for camera JSON. Any other
        // type raises a ClassCastException here.
        CameraDeviceState cameraDeviceState = (CameraDeviceState) getDeviceState(deviceJson);
        deviceContext.setDeviceState(cameraDeviceState);

        deviceContext.setIPAddress(Utils.getAsString(deviceJson, "ipAddress"));

        deviceContext.setDeviceCipher(getDeviceCipher(deviceJson));

        deviceContext.setDeviceNewFeature(getDeviceNewFeature(deviceJson));

        Integer streamVersion = getStreamVersion(deviceJson);
        deviceContext.setStreamVersion(streamVersion);

        // Encrypted info is parsed last, after the cipher, feature and stream fields are already
        // set on the context.
        parseEncryptedInfo(deviceContext, deviceJson);

        return deviceContext;
    }

    @Override
    public String getDeviceType() {
        // This is the device type string reported for every camera handled by this class.
        return "IOT.IPCAMERA";
    }

    @Override
    public IOTResponse<GetDndEnableResponse> getDndEnable(IOTRequest<GetDndEnableRequest> request) {
        try {
            // Every command method validates the request first, so no network call is made for a
            // request that fails the check.
            checkRequired(request);

            LinkieCameraCommand command = LinkieCameraUtils.newDndCommand(LinkieCameraCommand.DoNotDisturb.GetDndEnable.class);
            // The client's reply is cast to TPDeviceResponse. The raw payload is then re-parsed
            // into a LinkieCameraCommand, which mirrors the request structure.
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            // When the reply cannot be parsed, null is passed as the section to check. The
            // dereference of command below relies on checkError returning an error in that case,
            // so it must stay after this early return.
            IOTResponse<GetDndEnableResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.doNotDisturb.get_dnd_enable : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetDndEnableResponse getDndEnableResponse = new GetDndEnableResponse();
            // A missing enable flag leaves the response at its default value instead of forcing
            // false.
            Boolean enable = command.doNotDisturb.get_dnd_enable.enable;
            // Boolean is kept boxed here so that an absent field can be told apart from false.
            if (enable != null) {
                getDndEnableResponse.setEnabled(enable);
            }

            // The response is cloned from the request so that it keeps the request's identifying
            // context.
            return request.clone(IOTResponseStatus.SUCCESS, getDndEnableResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetScheduleResponse> getDndRules(IOTRequest<GetDndRulesRequest> request) {
        try {
            checkRequired(request);

            // The rules are requested through the DND command builder, and the reply is read from
            // the doNotDisturb.get_rules section.
            LinkieCameraCommand command = LinkieCameraUtils.newDndCommand(LinkieCameraCommand.DoNotDisturb.GetRules.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetScheduleResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.doNotDisturb.get_rules : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetScheduleResponse getScheduleResponse = new GetScheduleResponse();

            // When the DND section is absent, the response goes out as SUCCESS with no schedule
            // list and no enable flag set.
            if (command.doNotDisturb != null) {
                LinkieCameraCommand.Schedule.GetRules rules = command.doNotDisturb.get_rules;

                // The list is created even when the device sends no rules, so a present DND
                // section always yields an empty list, never a null one.
                List<Schedule> scheduleList = new ArrayList<>();
                if (rules.rule_list != null) {
                    // Each device rule becomes one Schedule, appended in the order the device sent
                    // it. The start and end minutes are copied unchanged.
                    for (LinkieCameraCommand.Schedule.Rule rule : rules.rule_list) {
                        Schedule schedule = new Schedule();
                        scheduleList.add(schedule);

                        schedule.setId(rule.id);
                        schedule.setEnabled(rule.enable);
                        schedule.setMin(rule.smin);
                        schedule.setEndMin(rule.emin);
                        // Only a repeat value of exactly 1 counts as repeating. Any other number,
                        // including 0 and unexpected codes, maps to false.
                        schedule.setRepeating(rule.repeat == 1 ? true : false);

                        // The weekday set is copied only when the device sends one. Otherwise the
                        // Schedule keeps its own default rather than being given null.
                        if (rule.wday != null) {
                            schedule.setWday(rule.wday);
                        }

                        schedule.setYear(rule.year);
                        schedule.setMonth(rule.month);
                        schedule.setDay(rule.day);
                    }
                }

                getScheduleResponse.setScheduleList(scheduleList);
                // The overall DND enable flag comes from the rules block, not from the separate
                // DND enable getter.
                getScheduleResponse.setEnable(rules.enable);
            }

            return request.clone(IOTResponseStatus.SUCCESS, getScheduleResponse);
        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            return request.clone(ex);
        }
    }

    @Override
    public IOTResponse<GetDoorbellCameraSettingsResponse> getDoorbellCameraSettings(IOTRequest<GetDoorbellCameraSettingsRequest> request) {
        try {
            checkRequired(request);

            // All nine settings are asked for in one device request, and the reply is split by
            // section below. Each section is checked on its own, so one failing section never
            // stops the others from being filled. Each nested slot holds either that section's
            // error response or a SUCCESS clone carrying the resolved value.
            LinkieCameraCommand command = LinkieCameraUtils.newMultiCameraSettingCommand(generateDoorbellCameraSettingsCommandMap());
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());

            GetDoorbellCameraSettingsResponse getDoorbellCameraSettingsResponse = new GetDoorbellCameraSettingsResponse();

            // CameraSwitch.GetEnable
            IOTResponse<GetEnableResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.cameraSwitch.get_is_enable : null);
            if (errorResponse == null) {
                GetEnableResponse getEnableResponse = resolveGetEnableResponse(command);
                errorResponse = request.clone(IOTResponseStatus.SUCCESS, getEnableResponse);
            }
            getDoorbellCameraSettingsResponse.setGetEnableResponse(errorResponse);

            // PanTiltZoomControl.GetPanTiltMotionTrackingEnabled
            IOTResponse<GetPanTiltMotionTrackingEnabledResponse> ptzTrackErrorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.panTiltZoomControl.get_ptz_tracking_is_enable : null);
            if (ptzTrackErrorResponse == null) {
                GetPanTiltMotionTrackingEnabledResponse getPanTiltMotionTrackingEnabledResponse = resolveGetPanTiltMotionTrackingEnabledResponse(command);
                ptzTrackErrorResponse = request.clone(IOTResponseStatus.SUCCESS, getPanTiltMotionTrackingEnabledResponse);
            }
            getDoorbellCameraSettingsResponse.setGetPanTiltMotionTrackingEnabledResponse(ptzTrackErrorResponse);

            // LED.GetLed
            IOTResponse<GetLedResponse> ledErrorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.led.get_status : null);
            if (ledErrorResponse == null) {
                GetLedResponse getLedResponse = resolveGetLedResponse(command);
                ledErrorResponse = request.clone(IOTResponseStatus.SUCCESS, getLedResponse);
            }
            getDoorbellCameraSettingsResponse.setGetLedResponse(ledErrorResponse);

            // VideoControl.GetVideoRotationDegree
            IOTResponse<GetVideoRotationDegreeResponse> videoControlErrorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.videoControl.get_rotation_degree : null);
            if (videoControlErrorResponse == null) {
                GetVideoRotationDegreeResponse getVideoRotationDegreeResponse = resolveGetVideoRotationDegreeResponse(command);
                videoControlErrorResponse = request.clone(IOTResponseStatus.SUCCESS, getVideoRotationDegreeResponse);
            }
            getDoorbellCameraSettingsResponse.setGetVideoRotationDegreeResponse(videoControlErrorResponse);

            // DayNight.GetDayNightMode
            IOTResponse<GetDayNightModeResponse> dayNightModeErrorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.dayNight.get_mode : null);
            if (dayNightModeErrorResponse == null) {
                GetDayNightModeResponse getDayNightModeResponse = resolveGetDayNightModeResponse(command);
                dayNightModeErrorResponse = request.clone(IOTResponseStatus.SUCCESS, getDayNightModeResponse);
            }
            getDoorbellCameraSettingsResponse.setGetDayNightModeResponse(dayNightModeErrorResponse);

            // Delivery.GetClipAudioEnable
            IOTResponse<GetClipAudioEnableResponse> clipAudioErrorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.delivery.get_clip_audio_is_enable : null);
            if (clipAudioErrorResponse == null) {
                GetClipAudioEnableResponse getClipAudioEnableResponse = resolveGetClipAudioEnableResponse(command);
                clipAudioErrorResponse = request.clone(IOTResponseStatus.SUCCESS, getClipAudioEnableResponse);
            }
            getDoorbellCameraSettingsResponse.setGetClipAudioEnableResponse(clipAudioErrorResponse);

            // SdCard.GetSdCardState
            IOTResponse<GetSdCardStateResponse> sdCardErrorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.sdCard.get_sd_card_state : null);
            if (sdCardErrorResponse == null) {
                GetSdCardStateResponse getSdCardStateResponse = resolveGetSdCardStateResponse(command);
                sdCardErrorResponse = request.clone(IOTResponseStatus.SUCCESS, getSdCardStateResponse);
            }
            getDoorbellCameraSettingsResponse.setGetSdCardStateResponse(sdCardErrorResponse);

            // VideoOnDemand.GetCVRStatus
            IOTResponse<GetCVRStatusResponse> cvrStatusErrorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.videoOnDemand.get_is_enable : null);
            if (cvrStatusErrorResponse == null) {
                GetCVRStatusResponse getCVRStatusResponse = resolveGetCVRStatusResponse(command);
                cvrStatusErrorResponse = request.clone(IOTResponseStatus.SUCCESS, getCVRStatusResponse);
            }
            getDoorbellCameraSettingsResponse.setGetCVRStatusResponse(cvrStatusErrorResponse);

            // DoNotDisturb.GetDndEnable
            IOTResponse<GetDndEnableResponse> dndEnableErrorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.doNotDisturb.get_dnd_enable : null);
            if (dndEnableErrorResponse == null) {
                GetDndEnableResponse getDndEnableResponse = resolveGetDndEnableResponse(command);
                dndEnableErrorResponse = request.clone(IOTResponseStatus.SUCCESS, getDndEnableResponse);
            }
            getDoorbellCameraSettingsResponse.setGetDndEnableResponse(dndEnableErrorResponse);

            // The combined response always reports SUCCESS with status code 200, even when every
            // section above holds an error. Callers have to inspect each nested response to find
            // out which settings were actually read.
            return IOTResponse.<GetDoorbellCameraSettingsResponse>builder().status(IOTResponseStatus.SUCCESS)
                    .statusCode(200)
                    .data(getDoorbellCameraSettingsResponse)
                    .build();
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetEnableResponse> getEnable(IOTRequest<GetEnableRequest> request) {
        try {
            checkRequired(request);

            LinkieCameraCommand command = LinkieCameraUtils.newSwitchCommand(LinkieCameraCommand.Switch.GetEnable.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetEnableResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.cameraSwitch.get_is_enable : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetEnableResponse getEnableResponse = new GetEnableResponse();
            // The state string is compared without regard to case, so "on", "ON" and "On" all mean
            // enabled. A null value throws and is turned into an error response by the catch
            // block.
            getEnableResponse.setEnable(command.cameraSwitch.get_is_enable.value.equalsIgnoreCase("on"));

            return request.clone(IOTResponseStatus.SUCCESS, getEnableResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetForceLampStateResponse> getForceLampState(IOTRequest<GetForceLampStateRequest> request) {
        try {
            checkRequired(request);

            LinkieCameraCommand command = LinkieCameraUtils.newDayNightCommand(LinkieCameraCommand.DayNight.GetForceLampState.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetForceLampStateResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.dayNight.get_force_lamp_state : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetForceLampStateResponse getForceLampStateResponse = new GetForceLampStateResponse();
            // The raw device value is handed to ForceLampState.fromValue. Its handling of unknown
            // values decides what callers see here.
            getForceLampStateResponse.setState(ForceLampState.fromValue(command.dayNight.get_force_lamp_state.value));
            return request.clone(IOTResponseStatus.SUCCESS, getForceLampStateResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetForceLampTimeResponse> getForceLampTime(IOTRequest<GetForceLampStateRequest> request) {
        try {
            checkRequired(request);

            LinkieCameraCommand command = LinkieCameraUtils.newDayNightCommand(LinkieCameraCommand.DayNight.GetForceLampTime.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetForceLampTimeResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.dayNight.get_force_lamp_time : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetForceLampTimeResponse getForceLampTimeResponse = new GetForceLampTimeResponse();
            // The value is converted with SpotlightTime.fromValue, in the same way the lamp state
            // is converted above.
            getForceLampTimeResponse.setValue(SpotlightTime.fromValue(command.dayNight.get_force_lamp_time.value));
            return request.clone(IOTResponseStatus.SUCCESS, getForceLampTimeResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetLampStatusResponse> getLampStatus(IOTRequest<GetLampStatusRequest> request) {
        try {
            checkRequired(request);

            LinkieCameraCommand command = LinkieCameraUtils.newDayNightCommand(LinkieCameraCommand.DayNight.GetLampStatus.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetLampStatusResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.dayNight.get_lamp_status : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetLampStatusResponse getLampStatusResponse = new GetLampStatusResponse();
            // This comparison is case sensitive and null tolerant: only the exact string "on"
            // enables, and a missing value reads as off.
            getLampStatusResponse.setEnable("on".equals(command.dayNight.get_lamp_status.value));
            Integer forcetime = command.dayNight.get_lamp_status.forcetime;
            // A missing force time is reported as 0, so callers always receive a number.
            getLampStatusResponse.setLeftForceTime(forcetime != null ? forcetime : 0);
            return request.clone(IOTResponseStatus.SUCCESS, getLampStatusResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> request) {
        try {
            checkRequired(request);

            LinkieCameraCommand command = LinkieCameraUtils.newLedCommand(LinkieCameraCommand.LED.GetStatus.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetLedResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.led.get_status : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetLedResponse getLedResponse = new GetLedResponse();
            // The device string is turned into the integer flag this response type uses: 1 for on
            // in any letter case, and 0 for anything else.
            getLedResponse.setEnable(command.led.get_status.value.equalsIgnoreCase("on") ? 1 : 0);
            return request.clone(IOTResponseStatus.SUCCESS, getLedResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetMediaPskResponse> getMediaPsk(IOTRequest<GetMediaPskRequest> request) {
        try {
            checkRequired(request);

            LinkieCameraCommand command = LinkieCameraUtils.newMediaPskCommand(LinkieCameraCommand.CameraSystem.GetMediaPsk.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetMediaPskResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null && command.system != null ? command.system.get_media_psk : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetMediaPskResponse getMediaPskResponse = new GetMediaPskResponse();
            // When any level of the reply is missing, the PSK response is still returned as
            // SUCCESS, with identity, password and expiry left unset.
            if (command != null && command.system != null && command.system.get_media_psk != null) {
                getMediaPskResponse.setPskIdentity(command.system.get_media_psk.psk_id);
                getMediaPskResponse.setPskPassword(command.system.get_media_psk.psk_key);
                getMediaPskResponse.setExpired(command.system.get_media_psk.expired);
            }

            return request.clone(IOTResponseStatus.SUCCESS, getMediaPskResponse);
        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            return request.clone(ex);
        }
    }

    @Override
    public IOTResponse<GetMicConfigResponse> getMicConfig(IOTRequest<GetMicConfigRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newAudioCommand(LinkieCameraCommand.Audio.GetMicConfig.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetMicConfigResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.audio.get_mic_config : null);
            if (errorResponse != null) {
                return errorResponse;
            }
            GetMicConfigResponse getMicConfigResponse = new GetMicConfigResponse();
            // The mic section is read into a local variable so it can be null-checked once before
            // the volume is copied.
            LinkieCameraCommand.Audio.GetMicConfig mic_config = command.audio.get_mic_config;
            // Without a mic config section, the volume is left unset while the call still reports
            // SUCCESS.
            if (mic_config != null) {
                getMicConfigResponse.setVolume(mic_config.volume);
            }
            return request.clone(IOTResponseStatus.SUCCESS, getMicConfigResponse);
        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            return request.clone(ex);
        }
    }

    @Override
    public IOTResponse<GetMinTriggerTimeResponse> getMinTriggerTime(IOTRequest<GetMinTriggerTimeRequest> request) {
        try {
            checkRequired(request);

            LinkieCameraCommand command = LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.GetMinTriggerTime.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetMinTriggerTimeResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.motionDetect.get_min_trigger_time : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetMinTriggerTimeResponse getMinTriggerTimeResponse = new GetMinTriggerTimeResponse();
            // Day and night thresholds are copied exactly as the device reports them, with no
            // defaulting or range check.
            getMinTriggerTimeResponse.setDayModeValue(command.motionDetect.get_min_trigger_time.day_mode_value);
            getMinTriggerTimeResponse.setNightModeValue(command.motionDetect.get_min_trigger_time.night_mode_value);
            return request.clone(IOTResponseStatus.SUCCESS, getMinTriggerTimeResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

}
