package com.midetec.camera.linkie;
import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.AbstractCamera;
import com.midetec.iot.devices.camera.NightVisionMode;
import com.midetec.iot.devices.camera.Sensitivity;
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse;
import com.midetec.iot.devices.camera.impl.GetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.GetDoorbellCameraSettingsResponse;
import com.midetec.iot.devices.camera.impl.GetEnableResponse;
import com.midetec.iot.devices.camera.impl.GetForceLampTimeResponse;
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexResponse;
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.GetMotionDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.GetMotionDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.GetMultiCameraSettingRequest;
import com.midetec.iot.devices.camera.impl.GetMultiCameraSettingResponse;
import com.midetec.iot.devices.camera.impl.GetNightVisionModeRequest;
import com.midetec.iot.devices.camera.impl.GetNightVisionModeResponse;
import com.midetec.iot.devices.camera.impl.GetNightVisionMotionSettingRequest;
import com.midetec.iot.devices.camera.impl.GetNightVisionMotionSettingResponse;
import com.midetec.iot.devices.camera.impl.GetOSDLogoEnableRequest;
import com.midetec.iot.devices.camera.impl.GetOSDLogoEnableResponse;
import com.midetec.iot.devices.camera.impl.GetOSDTimeEnableRequest;
import com.midetec.iot.devices.camera.impl.GetOSDTimeEnableResponse;
import com.midetec.iot.devices.camera.impl.GetOutdoorCameraSettingsRequest;
import com.midetec.iot.devices.camera.impl.GetOutdoorCameraSettingsResponse;
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;
import com.midetec.iot.devices.common.GetButtonLedResponse;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

/**
 * Camera driver that talks to the device through LinkieCameraCommand messages. Each getter sends
 * one command and maps the matching reply section onto an SDK response object. Failures are
 * returned as IOTResponse values instead of being thrown.
 */
public class LinkieCamera extends AbstractCamera {

    /**
     * Only the OSD getters log through this logger. The others leave exception reporting to
     * IOTUtils.handleException.
     */
    private SDKLogger logger = SDKLogger.getLogger(LinkieCamera.class);

    @Override
    public IOTResponse<GetMotionZendaVexResponse> getMotionZendaVex(IOTRequest<GetMotionZendaVexRequest> iotRequest) {
        try {
            // The request is validated before any device traffic, so an invalid request never
            // reaches the camera.
            checkRequired(iotRequest);
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils
                    .newMotionDetectCommand(LinkieCameraCommand.MotionDetect.GetZendaVex.class)).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            // Only the get_detect_area section is checked. Once checkError returns null, the code
            // below dereferences response and that section directly, relying on a null result
            // meaning both are present.
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response
                    .motionDetect
                    .get_detect_area : null);
            if (error == null) {
                GetMotionZendaVexResponse getMotionZendaVexResponse = new GetMotionZendaVexResponse();
                // The area list and max are copied as the device sent them, with no range or count
                // checks here.
                getMotionZendaVexResponse.setZendaVexList(response.motionDetect.get_detect_area.area);
                getMotionZendaVexResponse.setMax(response.motionDetect.get_detect_area.max);
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getMotionZendaVexResponse);
            } else {
                return error;
            }
        } catch (Exception e) {
            // Any exception, including one from checkRequired or the network send, is turned into
            // a response here. Nothing propagates to the caller.
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<GetMotionDetectEnableResponse> getMotionDetectEnable(IOTRequest<GetMotionDetectEnableRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.GetEnable.class)).send();
            // getResponse parses the raw reply. A null result is handled by passing a null section
            // to checkError below.
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            // The null guard covers only response itself. A reply that lacks the motionDetect
            // object would throw here and end up in the catch block.
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.motionDetect.get_is_enable : null);
            if (error == null) {
                GetMotionDetectEnableResponse getMotionDetectEnableResponse = new GetMotionDetectEnableResponse();
                // Only the exact lowercase string "on" counts as enabled. When the value is null,
                // enabled is left unset rather than forced to false.
                String onOrOff = response.motionDetect.get_is_enable.value;
                if (onOrOff != null)
                    getMotionDetectEnableResponse.setEnabled(onOrOff.equals("on"));
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getMotionDetectEnableResponse);
            } else {
                return error;
            }
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }
    @Override
    public IOTResponse<GetMotionDetectSensitivityResponse> getMotionDetectSensitivity(IOTRequest<GetMotionDetectSensitivityRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils
                    .newMotionDetectCommand(LinkieCameraCommand.MotionDetect.GetSensitivity.class)).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            // As above, only a null response is guarded. The motionDetect object is assumed
            // present when it is not.
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.motionDetect.get_sensitivity : null);
            if (error == null) {
                GetMotionDetectSensitivityResponse getMotionDetectSensitivityResponse = new GetMotionDetectSensitivityResponse();
                // The raw device value is mapped through Sensitivity.fromValue. What an unknown
                // value maps to depends on that method.
                getMotionDetectSensitivityResponse.setSensitivity(Sensitivity.fromValue(response.motionDetect.get_sensitivity.value));
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getMotionDetectSensitivityResponse);
            } else {
                return error;
            }
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<GetMultiCameraSettingResponse> getMultiCameraSetting(IOTRequest<GetMultiCameraSettingRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            // All settings are fetched in one round trip built from
            // generateMultiCameraSettingCommandMap(). Each section is then checked on its own, so
            // one failed or absent section becomes an error entry for that setting only while the
            // rest still resolve.
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils
                    .getClient(iotRequest, LinkieCameraUtils
                            .newMultiCameraSettingCommand(generateMultiCameraSettingCommandMap()))
                    .send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            GetMultiCameraSettingResponse getMultiCameraSettingResponse = new GetMultiCameraSettingResponse();
            // When the reply cannot be parsed, null is passed as the section and checkError
            // decides the outcome from tpDeviceResponse alone. A non-null result is kept as this
            // entry's value instead of aborting the whole call.
            IOTResponse getEnableResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.cameraSwitch.get_is_enable : null);
            // A null result from checkError means this section is usable, so it is resolved and
            // wrapped as a SUCCESS clone of the request.
            if (getEnableResponse == null) {
                GetEnableResponse getEnableResponseInternal = resolveGetEnableResponse(response);
                getEnableResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, getEnableResponseInternal);
            }
            // Each setter receives either the success clone or the error response, so the entry is
            // never null after this step.
            getMultiCameraSettingResponse.setGetEnableResponse(getEnableResponse);
            IOTResponse getPanTiltMotionTrackingEnabledResponse = LinkieCameraUtils.checkError(
                    tpDeviceResponse, response != null ? response.panTiltZoomControl.get_ptz_tracking_is_enable : null);
            if (getPanTiltMotionTrackingEnabledResponse == null) {
                GetPanTiltMotionTrackingEnabledResponse panTiltMotionTrackingEnabledResponseInternal = resolveGetPanTiltMotionTrackingEnabledResponse(response);
                getPanTiltMotionTrackingEnabledResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, panTiltMotionTrackingEnabledResponseInternal);
            }
            // Pan-tilt tracking is reported for every camera. Models without it surface as an
            // error entry, according to how checkError treats a missing section.
            getMultiCameraSettingResponse.setGetPanTiltMotionTrackingEnabledResponse(getPanTiltMotionTrackingEnabledResponse);
            IOTResponse getButtonLedResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.led.get_status : null);
            if (getButtonLedResponse == null) {
                GetButtonLedResponse buttonLedResponseInternal = resolveGetButtonLedResponse(response);
                getButtonLedResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, buttonLedResponseInternal);
            }
            getMultiCameraSettingResponse.setGetButtonLedResponse(getButtonLedResponse);
            // This reads the same led.get_status section as the button LED entry above, so both
            // entries succeed or fail together from one device reply.
            IOTResponse getLedResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.led.get_status : null);
            if (getLedResponse == null) {
                GetLedResponse ledResponseInternal = resolveGetLedResponse(response);
                getLedResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, ledResponseInternal);
            }
            getMultiCameraSettingResponse.setGetLedResponse(getLedResponse);
            IOTResponse getVideoRotationDegreeResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.videoControl.get_rotation_degree : null);
            if (getVideoRotationDegreeResponse == null) {
                GetVideoRotationDegreeResponse videoRotationDegreeResponse = resolveGetVideoRotationDegreeResponse(response);
                getVideoRotationDegreeResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, videoRotationDegreeResponse);
            }
            getMultiCameraSettingResponse.setGetVideoRotationDegreeResponse(getVideoRotationDegreeResponse);
            IOTResponse getDayNightModeResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.dayNight.get_mode : null);
            if (getDayNightModeResponse == null) {
                GetDayNightModeResponse dayNightModeResponse = resolveGetDayNightModeResponse(response);
                getDayNightModeResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, dayNightModeResponse);
            }
            getMultiCameraSettingResponse.setGetDayNightModeResponse(getDayNightModeResponse);
            IOTResponse getForceLampTimeResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.dayNight.get_force_lamp_time : null);
            if (getForceLampTimeResponse == null) {
                GetForceLampTimeResponse forceLampTimeResponse = resolveGetForceLampTimeResponse(response);
                getForceLampTimeResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, forceLampTimeResponse);
            }
            getMultiCameraSettingResponse.setGetForceLampTimeResponse(getForceLampTimeResponse);
            // The cloud storage status is derived from the local clip enable section of delivery.
            IOTResponse getCloudStorageStatusResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response
                    .delivery.get_local_clip_is_enable : null);
            if (getCloudStorageStatusResponse == null) {
                GetCloudStorageStatusResponse storageStatusResponse = resolveGetCloudStorageStatusResponse(response);
                getCloudStorageStatusResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, storageStatusResponse);
            }
            getMultiCameraSettingResponse.setGetCloudStorageStatusResponse(getCloudStorageStatusResponse);
            IOTResponse getClipAudioEnableResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.delivery.get_clip_audio_is_enable : null);
            if (getClipAudioEnableResponse == null) {
                GetClipAudioEnableResponse clipAudioEnableResponse = resolveGetClipAudioEnableResponse(response);
                getClipAudioEnableResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, clipAudioEnableResponse);
            }
            getMultiCameraSettingResponse.setGetClipAudioEnableResponse(getClipAudioEnableResponse);
            IOTResponse getSdCardStateResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.sdCard.get_sd_card_state : null);
            if (getSdCardStateResponse == null) {
                GetSdCardStateResponse sdCardStateResponse = resolveGetSdCardStateResponse(response);
                getSdCardStateResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, sdCardStateResponse);
            }
            getMultiCameraSettingResponse.setGetSdCardStateResponse(getSdCardStateResponse);
            // The CVR status comes from the video-on-demand enable section.
            IOTResponse getCVRStatusResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.videoOnDemand
                    .get_is_enable : null);
            if (getCVRStatusResponse == null) {
                GetCVRStatusResponse cvrStatusResponse = resolveGetCVRStatusResponse(response);
                getCVRStatusResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, cvrStatusResponse);
            }
            getMultiCameraSettingResponse.setGetCVRStatusResponse(getCVRStatusResponse);
            // The overall status is SUCCESS with code 200 even when some or all entries hold
            // errors. Callers must inspect each nested IOTResponse to learn whether that setting
            // was read.
            return IOTResponse.builder().status(IOTResponseStatus.SUCCESS).statusCode(200).data(getMultiCameraSettingResponse).build();
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<GetNightVisionMotionSettingResponse> getNightVisionAndMotionSetting(IOTRequest<GetNightVisionMotionSettingRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            // Night vision mode and motion detect state are requested together in one command.
            // Each is checked separately, so one can report an error while the other succeeds.
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils
                    .newMultiCameraSettingCommand(generateOutdoorCameraNightVisionCommandMap())).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            GetNightVisionMotionSettingResponse nightVisionMotionSettingResponse = new GetNightVisionMotionSettingResponse();
            // Night vision is read from dayNight.get_night_vision_mode, the same section used by
            // getNightVisionMode.
            IOTResponse getNightVisionModeResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.dayNight.get_night_vision_mode : null);
            if (getNightVisionModeResponse == null) {
                GetNightVisionModeResponse nightVisionModeResponse = resolveGetNightVisionModeResponse(response);
                getNightVisionModeResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, nightVisionModeResponse);
            }
            nightVisionMotionSettingResponse.setGetNightVisionModeResponse(getNightVisionModeResponse);
            // Motion detect state is resolved through the shared helper here, not the inline "on"
            // check used in getMotionDetectEnable.
            IOTResponse getMotionDetectEnableResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.motionDetect.get_is_enable : null);
            if (getMotionDetectEnableResponse == null) {
                GetMotionDetectEnableResponse motionDetectEnableResponse = resolveGetMotionDetectEnableResponse(response);
                getMotionDetectEnableResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, motionDetectEnableResponse);
            }
            nightVisionMotionSettingResponse.setGetMotionDetectionResponse(getMotionDetectEnableResponse);
            // The wrapper is SUCCESS with code 200 even if both nested entries are errors.
            return IOTResponse.builder().status(IOTResponseStatus.SUCCESS).statusCode(200).data(nightVisionMotionSettingResponse).build();
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<GetNightVisionModeResponse> getNightVisionMode(IOTRequest<GetNightVisionModeRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils
                    .newDayNightCommand(LinkieCameraCommand.DayNight.GetNightVisionMode.class)).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.dayNight.get_night_vision_mode : null);
            if (error == null) {
                GetNightVisionModeResponse getNightVisionModeResponse = new GetNightVisionModeResponse();
                // The raw value is mapped through NightVisionMode.fromValue with no local check
                // for unknown values.
                getNightVisionModeResponse.setNightVisionMode(NightVisionMode.fromValue(response.dayNight.get_night_vision_mode.value));
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getNightVisionModeResponse);
            } else {
                return error;
            }
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public IOTResponse<GetOSDLogoEnableResponse> getOSDLogoEnable(IOTRequest<GetOSDLogoEnableRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            GetOSDLogoEnableRequest request = iotRequest.getData();
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils.newOSDCommand(LinkieCameraCommand.OSD.GetOSDLogoEnable.class)).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.osd.get_logo_is_enable : null);
            if (error == null) {
                GetOSDLogoEnableResponse getOSDLogoEnableResponse = new GetOSDLogoEnableResponse();
                LinkieCameraCommand.OSD.GetOSDLogoEnable enable = response.osd.get_logo_is_enable;
                // If the section is absent, enabled stays unset. "on".equals tolerates a null
                // value and yields false.
                if (enable != null) {
                    // A literal-first comparison keeps a null value from throwing. Any value other
                    // than "on" becomes false.
                    getOSDLogoEnableResponse.setEnabled("on".equals(response.osd.get_logo_is_enable.value));
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getOSDLogoEnableResponse);
            } else {
                return error;
            }
        } catch (Exception e) {
            // Unlike the other getters, this one logs the exception itself and returns a clone
            // built from the exception instead of using IOTUtils.handleException.
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<GetOSDTimeEnableResponse> getOSDTimeEnable(IOTRequest<GetOSDTimeEnableRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils
                    .getClient(iotRequest, LinkieCameraUtils.newOSDCommand(LinkieCameraCommand.OSD.GetOSDTimeEnable.class))
                    .send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.osd.get_time_is_enable : null);
            if (error == null) {
                GetOSDTimeEnableResponse getOSDTimeEnableResponse = new GetOSDTimeEnableResponse();
                LinkieCameraCommand.OSD.GetOSDTimeEnable getOSDTimeEnable = response.osd.get_time_is_enable;
                if (getOSDTimeEnable != null) {
                    // A null value gives false rather than throwing, because the literal is the
                    // receiver of equals.
                    getOSDTimeEnableResponse.setEnabled("on".equals(response.osd.get_time_is_enable.value));
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getOSDTimeEnableResponse);
            } else {
                return error;
            }
        } catch (Exception e) {
            // This getter logs at severe level and clones the exception into the response,
            // matching getOSDLogoEnable rather than the other getters.
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<GetDoorbellCameraSettingsResponse> getOutdoorCameraSettings(IOTRequest<GetOutdoorCameraSettingsRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            // This uses its own command map, which adds the siren section and leaves out the
            // button LED, force lamp time and cloud storage sections read by
            // getMultiCameraSetting.
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils
                    .newMultiCameraSettingCommand(generateOutdoorCameraSettingsCommandMap())).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            GetOutdoorCameraSettingsResponse getOutdoorCameraSettingsResponse = new GetOutdoorCameraSettingsResponse();
            // Each section follows the same check-then-resolve pattern, so a failure stays
            // confined to its own entry.
            IOTResponse getEnableResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.cameraSwitch.get_is_enable : null);
            if (getEnableResponse == null) {
                GetEnableResponse getEnableResponseInternal = resolveGetEnableResponse(response);
                getEnableResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, getEnableResponseInternal);
            }
            getOutdoorCameraSettingsResponse.setGetEnableResponse(getEnableResponse);
            IOTResponse getPanTiltMotionTrackingEnabledResponse = LinkieCameraUtils.checkError(
                    tpDeviceResponse, response != null ? response.panTiltZoomControl.get_ptz_tracking_is_enable : null);
            if (getPanTiltMotionTrackingEnabledResponse == null) {
                GetPanTiltMotionTrackingEnabledResponse panTiltMotionTrackingEnabledResponseInternal = resolveGetPanTiltMotionTrackingEnabledResponse(response);
                getPanTiltMotionTrackingEnabledResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, panTiltMotionTrackingEnabledResponseInternal);
            }
            getOutdoorCameraSettingsResponse.setGetPanTiltMotionTrackingEnabledResponse(getPanTiltMotionTrackingEnabledResponse);
            IOTResponse getLedResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.led.get_status : null);
            if (getLedResponse == null) {
                GetLedResponse ledResponseInternal = resolveGetLedResponse(response);
                getLedResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, ledResponseInternal);
            }
            getOutdoorCameraSettingsResponse.setGetLedResponse(getLedResponse);
            IOTResponse getVideoRotationDegreeResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.videoControl.get_rotation_degree : null);
            if (getVideoRotationDegreeResponse == null) {
                GetVideoRotationDegreeResponse videoRotationDegreeResponse = resolveGetVideoRotationDegreeResponse(response);
                getVideoRotationDegreeResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, videoRotationDegreeResponse);
            }
            getOutdoorCameraSettingsResponse.setGetVideoRotationDegreeResponse(getVideoRotationDegreeResponse);
            IOTResponse getDayNightModeResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.dayNight.get_mode : null);
            if (getDayNightModeResponse == null) {
                GetDayNightModeResponse dayNightModeResponse = resolveGetDayNightModeResponse(response);
                getDayNightModeResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, dayNightModeResponse);
            }
            getOutdoorCameraSettingsResponse.setGetDayNightModeResponse(getDayNightModeResponse);
            IOTResponse getClipAudioEnableResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.delivery.get_clip_audio_is_enable : null);
            if (getClipAudioEnableResponse == null) {
                GetClipAudioEnableResponse clipAudioEnableResponse = resolveGetClipAudioEnableResponse(response);
                getClipAudioEnableResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, clipAudioEnableResponse);
            }
            getOutdoorCameraSettingsResponse.setGetClipAudioEnableResponse(getClipAudioEnableResponse);
            IOTResponse getSdCardStateResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.sdCard.get_sd_card_state : null);
            if (getSdCardStateResponse == null) {
                GetSdCardStateResponse sdCardStateResponse = resolveGetSdCardStateResponse(response);
                getSdCardStateResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, sdCardStateResponse);
            }
            getOutdoorCameraSettingsResponse.setGetSdCardStateResponse(getSdCardStateResponse);
            IOTResponse getCVRStatusResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.videoOnDemand.get_is_enable : null);
            if (getCVRStatusResponse == null) {
                GetCVRStatusResponse cvrStatusResponse = resolveGetCVRStatusResponse(response);
                getCVRStatusResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, cvrStatusResponse);
            }
            getOutdoorCameraSettingsResponse.setGetCVRStatusResponse(getCVRStatusResponse);
            // The siren configuration is read only on this path. The multi-setting call neither
            // requests nor reports it.
            IOTResponse getSirenConfigResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.cameraSiren.get_config : null);
            if (getSirenConfigResponse == null) {
                GetSirenConfigResponse sirenConfigResponse = resolveGetSirenConfigResponse(response);
                getSirenConfigResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, sirenConfigResponse);
            }
            getOutdoorCameraSettingsResponse.setGetSirenConfigResponse(getSirenConfigResponse);
            // As with the multi-setting call, the wrapper is SUCCESS with code 200 regardless of
            // the per-setting entries it carries.
            return IOTResponse.builder().status(IOTResponseStatus.SUCCESS).statusCode(200).data(getOutdoorCameraSettingsResponse).build();
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

}
