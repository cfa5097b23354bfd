package com.midetec.camera.linkie;
import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.AbstractCamera;
import com.midetec.iot.devices.camera.impl.SetPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.SetPersonZendaVexResponse;
import com.midetec.iot.devices.camera.impl.SetSelmeTraRequest;
import com.midetec.iot.devices.camera.impl.SetSelmeTraResponse;
import com.midetec.iot.devices.camera.impl.SetPowerSaveModeRequest;
import com.midetec.iot.devices.camera.impl.SetPowerSaveModeResponse;
import com.midetec.iot.devices.camera.impl.SetPrepareRTCSessionRequest;
import com.midetec.iot.devices.camera.impl.SetPrepareRTCSessionResponse;
import com.midetec.iot.devices.camera.impl.SetPrepareRelayRequest;
import com.midetec.iot.devices.camera.impl.SetPrepareRelayResponse;
import com.midetec.iot.devices.camera.impl.SetQuickResponseOffRequest;
import com.midetec.iot.devices.camera.impl.SetQuickResponseOffResponse;
import com.midetec.iot.devices.camera.impl.SetQuickResponseStateRequest;
import com.midetec.iot.devices.camera.impl.SetQuickResponseStateResponse;
import com.midetec.iot.devices.camera.impl.SetRTCSessionStatusRequest;
import com.midetec.iot.devices.camera.impl.SetRTCSessionStatusResponse;
import com.midetec.iot.devices.camera.impl.SetSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.SetSoundDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.SetSoundDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.SetSoundDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.SetSoundDetectSensitivityResponse;
import com.midetec.iot.devices.common.SetOnboardingStatusRequest;
import com.midetec.iot.devices.common.SetOnboardingStatusResponse;
import com.midetec.iot.devices.siren.impl.SetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.SetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.SetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.SetSirenStateResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides methods for controlling the camera's device functions.
 */

public class LinkieCamera extends AbstractCamera {

    /**
     * A logger scoped to this class. Only setOnboardingStatus writes to it.
     */
    private SDKLogger logger = SDKLogger.getLogger(LinkieCamera.class);

    @Override
    public IOTResponse<SetOnboardingStatusResponse> setOnboardingStatus(
            IOTRequest<SetOnboardingStatusRequest> request) {
        try {
            checkRequired(request);
            // Every method here follows the same cycle. Build a typed command, send it through the
            // client, parse the raw reply, and let checkError judge both the transport result and
            // the matching reply entry. A null errorResponse means success.
            LinkieCameraCommand command = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetOnboardingStatus.class);
            SetOnboardingStatusRequest data = request.getData();
            command.system.set_onboarding_status.value = data.getStatus();

            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            // The reply entry is passed as null when the response did not parse. checkError then
            // judges only from the transport result.
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.system.set_onboarding_status : null);
            if (errorResponse == null) {
                SetOnboardingStatusResponse setOnboardingStatusResponse = new SetOnboardingStatusResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setOnboardingStatusResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            // Unlike the other setters, this one logs the failure at severe level and wraps the
            // exception with request.clone, not IOTUtils.handleException. Callers may therefore
            // see a different error shape for onboarding failures.
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<SetPersonZendaVexResponse> setPersonZendaVex(IOTRequest<SetPersonZendaVexRequest> request) {
        try {
            checkRequired(request);
            SetPersonZendaVexRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newPersonDetectCommand(
                    LinkieCameraCommand.Intelligence.SetPersonDetectionArea.class);
            // The area list is copied into a new ArrayList, so later changes to the request's list
            // do not reach the command. A null list leaves the command's area field as the factory
            // built it. An empty list is sent as empty.
            if (command != null && data.getZendaVexList() != null) {
                List areas = data.getZendaVexList();
                command.intelligence.set_pd_area.area = new ArrayList<>(areas);
            }
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.intelligence.set_pd_area : null);
            if (errorResponse == null) {
                SetPersonZendaVexResponse setPersonZendaVexResponse = new SetPersonZendaVexResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setPersonZendaVexResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            // All exceptions, including validation failures from checkRequired, are turned into an
            // error response here instead of propagating.
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetSelmeTraResponse> setSelmeTra(IOTRequest<SetSelmeTraRequest> request) {
        try {
            checkRequired(request);
            SetSelmeTraRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.SetSelmeTra.class);
            // The frequency is checked after the command is built but before anything is sent. A
            // missing value fails the request with InvalidRequestException, routed through
            // handleException.
            if (data.getFrequency() == null) {
                throw new InvalidRequestException("Frequency is required");
            }
            command.videoControl.set_power_frequency.value = data.getFrequency();
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.videoControl.set_power_frequency : null);
            if (errorResponse == null) {
                SetSelmeTraResponse setSelmeTraResponse = new SetSelmeTraResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setSelmeTraResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetPowerSaveModeResponse> setPowerSaveMode(IOTRequest<SetPowerSaveModeRequest> request) {
        try {
            checkRequired(request);
            SetPowerSaveModeRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newBatteryCommand(LinkieCameraCommand.Battery.SetPowerSave.class);
            // The enum's getValue result is what goes on the wire. A null power save mode type
            // throws here and becomes an error response through the catch.
            command.battery.set_power_save.value = data.getPowerSaveModeType().getValue();
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.battery.set_power_save : null);
            if (errorResponse == null) {
                SetPowerSaveModeResponse setPowerSaveModeResponse = new SetPowerSaveModeResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setPowerSaveModeResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetPrepareRTCSessionResponse> setPrepareRTCSession(
            IOTRequest<SetPrepareRTCSessionRequest> request) {
        try {
            checkRequired(request);
            String sessionId = request.getData().getSessionId();
            // The session id is validated before the command is built. A missing id fails the
            // request without contacting the camera.
            IOTUtils.checkMandatoryParameter(sessionId, "sessionId");
            LinkieCameraCommand command = LinkieCameraUtils.newRtpCommand(
                    LinkieCameraCommand.Rtp.SetPrepareRTCSession.class);
            command.rtp.set_prepare_rtc_session.sessionId = sessionId;
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.rtp.set_prepare_rtc_session : null);
            if (errorResponse == null) {
                SetPrepareRTCSessionResponse setPrepareRTCSessionResponse = new SetPrepareRTCSessionResponse();
                // This dereference is reached only when checkError returned null for the reply.
                // The reply fields are read without a further null check.
                setPrepareRTCSessionResponse.setSpeakerOccupied(
                        response.rtp.set_prepare_rtc_session.speaker_occupied);
                // The session id returned to the caller is the one in the camera's reply, not the
                // one sent in the request.
                setPrepareRTCSessionResponse.setSessionId(response.rtp.set_prepare_rtc_session.sessionId);
                setPrepareRTCSessionResponse.setDeviceId(IOTUtils.getDeviceId(request));
                return request.clone(IOTResponseStatus.SUCCESS, setPrepareRTCSessionResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetPrepareRelayResponse> setPrepareRelay(IOTRequest<SetPrepareRelayRequest> request) {
        try {
            checkRequired(request);

            SetPrepareRelayRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newRelayCommand(LinkieCameraCommand.Relay.SetPrepareRelay.class);
            // If the request carries no data, the relay command is sent with whatever defaults the
            // factory set. All nine fields are copied as they are, including nulls.
            if (data != null) {
                command.relay.set_prepare_relay.audio_type = data.getAudioType();
                command.relay.set_prepare_relay.frame_type = data.getFrameType();
                command.relay.set_prepare_relay.type = data.getType();
                command.relay.set_prepare_relay.resolution = data.getVideoResolution();
                command.relay.set_prepare_relay.video_type = data.getVideoType();
                command.relay.set_prepare_relay.player_id = data.getPlayerId();
                command.relay.set_prepare_relay.start_time = data.getStartTime();
                command.relay.set_prepare_relay.record_preview = data.getRecordPreview();
                command.relay.set_prepare_relay.max_video_res = data.getMaxVideoResolution();
            }
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.relay.set_prepare_relay : null);
            if (errorResponse == null) {
                SetPrepareRelayResponse setPrepareRelayResponse = new SetPrepareRelayResponse();
                // The cookie and stream URL come straight from the reply entry. They are null if
                // the camera left them out, and no check is made here.
                setPrepareRelayResponse.setCookie(response.relay.set_prepare_relay.cookie);
                setPrepareRelayResponse.setStreamUrl(response.relay.set_prepare_relay.stream_url);
                return request.clone(IOTResponseStatus.SUCCESS, setPrepareRelayResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetQuickResponseOffResponse> setQuickResponseOff(IOTRequest<SetQuickResponseOffRequest> request) {
        try {
            checkRequired(request);
            // This command has no parameters, so it is built inline and sent as it is.
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, LinkieCameraUtils.newAudioCommand(LinkieCameraCommand.Audio.SetQuickresOff.class)).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.audio.set_quickres_off : null);
            if (errorResponse == null) {
                SetQuickResponseOffResponse setQuickResponseOffResponse = new SetQuickResponseOffResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setQuickResponseOffResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetQuickResponseStateResponse> setQuickResponseState(IOTRequest<SetQuickResponseStateRequest> request) {
        try {
            checkRequired(request);
            SetQuickResponseStateRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newAudioCommand(LinkieCameraCommand.Audio.SetQuickresState.class);
            // The file id and repeat are set only when a file id is present. Without one, repeat
            // is ignored too and the command goes out as built. Repeat is copied only when
            // non-null, so the command's own default is kept otherwise.
            if (command != null && data.getFileId() != null) {
                if (data.getRepeat() != null) {
                    command.audio.set_quickres_state.repeat = data.getRepeat();
                }
                command.audio.set_quickres_state.file_id = data.getFileId();
            }
            TPDeviceResponse response = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand cmdResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse errorMessage = LinkieCameraUtils.checkError(response, cmdResponse != null ?
                    cmdResponse.audio.set_quickres_state : null);
            if (errorMessage == null) {
                SetQuickResponseStateResponse setQuickResponseStateResponse = new SetQuickResponseStateResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setQuickResponseStateResponse);
            }
            return errorMessage;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetRTCSessionStatusResponse> setRTCSessionStatus(IOTRequest<SetRTCSessionStatusRequest> request) {
        try {
            checkRequired(request);
            String sessionId = request.getData().getSessionId();
            // Both sessionId and connected are mandatory and are checked in that order. The first
            // missing one is the one reported.
            IOTUtils.checkMandatoryParameter(sessionId, "sessionId");
            Boolean connected = request.getData().getConnected();
            IOTUtils.checkMandatoryParameter(connected, "connected");
            LinkieCameraCommand command = LinkieCameraUtils.newRtpCommand(LinkieCameraCommand.Rtp.SetRTCSessionStatus.class);
            // The nested command object is held in a local so both fields are set on the same
            // instance that gets sent.
            LinkieCameraCommand.Rtp.SetRTCSessionStatus setRTCSessionStatus = command.rtp.set_rtc_session_status;
            setRTCSessionStatus.sessionId = sessionId;
            setRTCSessionStatus.connected = connected;

            TPDeviceResponse response = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand cmdResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse errorMessage = LinkieCameraUtils.checkError(response, cmdResponse != null ?
                    cmdResponse.rtp.set_rtc_session_status : null);
            if (errorMessage == null) {
                SetRTCSessionStatusResponse setRTCSessionStatusResponse = new SetRTCSessionStatusResponse();
                // The speaker_occupied flag is read from the reply without a null check. This
                // relies on checkError having accepted the reply.
                setRTCSessionStatusResponse.setSpeakerOccupied(cmdResponse.rtp.set_rtc_session_status.speaker_occupied);
                setRTCSessionStatusResponse.setDeviceId(IOTUtils.getDeviceId(request));
                return request.clone(IOTResponseStatus.SUCCESS, setRTCSessionStatusResponse);
            }
            return errorMessage;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetSensitivityLevelResponse> setSensitivityLevel(IOTRequest<SetSensitivityLevelRequest> request) {
        try {
            checkRequired(request);
            SetSensitivityLevelRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newMotionDetectCommand(
                    LinkieCameraCommand.MotionDetect.SetSensitivityLevel.class);
            // Day and night levels are optional and independent. A null level leaves the command's
            // field untouched, so either can be sent alone.
            if (data.getDayModeLevel() != null) {
                command.motionDetect.set_sensitivity_level.day_mode_level = data.getDayModeLevel();
            }
            if (data.getNightModeLevel() != null) {
                command.motionDetect.set_sensitivity_level.night_mode_level = data.getNightModeLevel();
            }
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            // The outcome passed to checkError is the reply's get_sensitivity_level entry, not the
            // set_sensitivity_level entry the command was built with. This method's success or
            // failure depends on that entry.
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.motionDetect.get_sensitivity_level : null);
            if (errorResponse == null) {
                SetSensitivityLevelResponse setSensitivityLevelResponse = new SetSensitivityLevelResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setSensitivityLevelResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetSirenConfigResponse> setSirenConfig(IOTRequest<SetSirenConfigRequest> request) {
        try {
            checkRequired(request);
            SetSirenConfigRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newSirenCommand(LinkieCameraCommand.CameraSiren.SetConfig.class);
            // Enable is required and throws InvalidRequestException if missing. Volume and
            // duration are optional and copied only when non-null.
            if (data.getEnable() == null) {
                throw new InvalidRequestException("Enable is required");
            }
            command.cameraSiren.set_config.enable = data.getEnable();
            if (data.getVolume() != null) {
                command.cameraSiren.set_config.volume = data.getVolume();
            }
            if (data.getDuration() != null) {
                command.cameraSiren.set_config.duration = data.getDuration();
            }
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.cameraSiren.set_config : null);
            if (errorResponse == null) {
                SetSirenConfigResponse setSirenConfigResponse = new SetSirenConfigResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setSirenConfigResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetSirenStateResponse> setSirenState(IOTRequest<SetSirenStateRequest> request) {
        try {
            checkRequired(request);
            SetSirenStateRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newSirenCommand(LinkieCameraCommand.CameraSiren.SetState.class);
            // Only a state of exactly 1 maps to "on". Null, 0 or any other number sends "off".
            if (command != null && data.getState() != null && data.getState() == 1) {
                command.cameraSiren.set_state.value = "on";
            } else if (command != null) {
                command.cameraSiren.set_state.value = "off";
            }
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.cameraSiren.set_state : null);
            if (errorResponse == null) {
                SetSirenStateResponse setSirenStateResponse = new SetSirenStateResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setSirenStateResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetSoundDetectEnableResponse> setSoundDetectEnable(IOTRequest<SetSoundDetectEnableRequest> request) {
        try {
            checkRequired(request);
            SetSoundDetectEnableRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newSoundDetectCommand(LinkieCameraCommand.SoundDetect.SetEnable.class);
            if (data.getEnabled() != null) {
                // The Boolean is translated to the camera's "on"/"off" strings. A null enabled
                // flag leaves the value unset and the command is still sent.
                command.soundDetect.set_is_enable.value = data.getEnabled() ? "on" : "off";
            }
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.soundDetect.set_is_enable : null);
            if (errorResponse == null) {
                SetSoundDetectEnableResponse setSoundDetectEnableResponse = new SetSoundDetectEnableResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setSoundDetectEnableResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<SetSoundDetectSensitivityResponse> setSoundDetectSensitivity(
            IOTRequest<SetSoundDetectSensitivityRequest> request) {
        try {
            checkRequired(request);
            SetSoundDetectSensitivityRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newSoundDetectCommand(LinkieCameraCommand.SoundDetect.SetSensitivity.class);
            // The sensitivity enum is sent as its getValue result. A null sensitivity leaves the
            // value unset but still sends the command.
            if (command != null && data.getSensitivity() != null) {
                command.soundDetect.set_sensitivity.value = data.getSensitivity().getValue();
            }
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.soundDetect.set_sensitivity : null);
            if (errorResponse == null) {
                SetSoundDetectSensitivityResponse setSoundDetectSensitivityResponse = new SetSoundDetectSensitivityResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setSoundDetectSensitivityResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }
}
