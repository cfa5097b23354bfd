/*
 * Adapts a pan-tilt-zoom camera to the device interface. It turns typed requests into
 * LinkieCameraCommand objects, sends them through a client from LinkieCameraUtils, and turns the
 * parsed replies back into typed responses. Preset, position, movement, patrol, tracking, motor
 * rectify and the motion and person ZendaVex operations each build their own command. Most other
 * request operations call invoke, whose switch either sends the request to one of those local
 * methods by its method string or hands it to the wrapped LinkieCamera; getAllPersonZendaVex goes
 * to LinkieCamera directly. Every local method follows one order: check, build, send, parse,
 * checkError, then SUCCESS. Every local method catches its exceptions and returns them as error
 * responses.
 */
package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraCommand.Intelligence;
import com.midetec.camera.linkie.api.LinkieCameraCommand.MotionDetect;
import com.midetec.camera.linkie.api.LinkieCameraCommand.PanTiltZoomControl;
import com.midetec.camera.linkie.api.LinkieCameraCommand.PanTiltZoomControl.PresetAttr;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.AbstractPanTiltZoomCamera;
import com.midetec.iot.devices.camera.impl.AddPresetRequest;
import com.midetec.iot.devices.camera.impl.AddPresetResponse;
import com.midetec.iot.devices.camera.impl.DeletePresetRequest;
import com.midetec.iot.devices.camera.impl.DeletePresetResponse;
import com.midetec.iot.devices.camera.impl.EditPresetRequest;
import com.midetec.iot.devices.camera.impl.EditPresetResponse;
import com.midetec.iot.devices.camera.impl.GetAllPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetAllPersonZendaVexResponse;
import com.midetec.iot.devices.camera.impl.GetAllPresetRequest;
import com.midetec.iot.devices.camera.impl.GetAllPresetResponse;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.GetConnectStatusRequest;
import com.midetec.iot.devices.camera.impl.GetConnectStatusResponse;
import com.midetec.iot.devices.camera.impl.GetCurrentPositionRequest;
import com.midetec.iot.devices.camera.impl.GetCurrentPositionResponse;
import com.midetec.iot.devices.camera.impl.GetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.GetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.GetDeliveryEmailStatusRequest;
import com.midetec.iot.devices.camera.impl.GetDeliveryEmailStatusResponse;
import com.midetec.iot.devices.camera.impl.GetDeliveryVideoClipEnableRequest;
import com.midetec.iot.devices.camera.impl.GetDeliveryVideoClipEnableResponse;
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
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledRequest;
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.GetPatrolIsEnableRequest;
import com.midetec.iot.devices.camera.impl.GetPatrolIsEnableResponse;
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexResponse;
import com.midetec.iot.devices.camera.impl.GetSelmeTraRequest;
import com.midetec.iot.devices.camera.impl.GetSelmeTraResponse;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeRequest;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeResponse;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotRequest;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotResponse;
import com.midetec.iot.devices.camera.impl.GetPtzRectifyStateRequest;
import com.midetec.iot.devices.camera.impl.GetPtzRectifyStateResponse;
import com.midetec.iot.devices.camera.impl.GetPubIPRequest;
import com.midetec.iot.devices.camera.impl.GetPubIPResponse;
import com.midetec.iot.devices.camera.impl.GetQuickResponseListRequest;
import com.midetec.iot.devices.camera.impl.GetQuickResponseListResponse;
import com.midetec.iot.devices.camera.impl.GetSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.GetSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.GetSoundDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.GetSoundDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.GetSoundDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.GetSoundDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.GetUpnpCommStatusRequest;
import com.midetec.iot.devices.camera.impl.GetUpnpCommStatusResponse;
import com.midetec.iot.devices.camera.impl.GetUpnpInfoRequest;
import com.midetec.iot.devices.camera.impl.GetUpnpInfoResponse;
import com.midetec.iot.devices.camera.impl.GetUpnpStatusRequest;
import com.midetec.iot.devices.camera.impl.GetUpnpStatusResponse;
import com.midetec.iot.devices.camera.impl.GetVideoChannelQualityRequest;
import com.midetec.iot.devices.camera.impl.GetVideoChannelQualityResponse;
import com.midetec.iot.devices.camera.impl.GetVideoLDCAttributeRequest;
import com.midetec.iot.devices.camera.impl.GetVideoLDCAttributeResponse;
import com.midetec.iot.devices.camera.impl.GetVideoResolutionRequest;
import com.midetec.iot.devices.camera.impl.GetVideoResolutionResponse;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;
import com.midetec.iot.devices.camera.impl.MoveToPositionRequest;
import com.midetec.iot.devices.camera.impl.MoveToPositionResponse;
import com.midetec.iot.devices.camera.impl.PresetAttribute;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsFirstRequest;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsFirstResponse;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsSecondRequest;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsSecondResponse;
import com.midetec.iot.devices.camera.impl.SetChimeRequest;
import com.midetec.iot.devices.camera.impl.SetChimeResponse;
import com.midetec.iot.devices.camera.impl.SetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.SetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.SetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.SetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.SetDeliveryEmailStatusRequest;
import com.midetec.iot.devices.camera.impl.SetDeliveryEmailStatusResponse;
import com.midetec.iot.devices.camera.impl.SetDeliveryVideoClipEnableRequest;
import com.midetec.iot.devices.camera.impl.SetDeliveryVideoClipEnableResponse;
import com.midetec.iot.devices.camera.impl.SetDndEnableRequest;
import com.midetec.iot.devices.camera.impl.SetDndEnableResponse;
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
import com.midetec.iot.devices.camera.impl.SetMotorRectifyRequest;
import com.midetec.iot.devices.camera.impl.SetMotorRectifyResponse;
import com.midetec.iot.devices.camera.impl.SetNightVisionModeRequest;
import com.midetec.iot.devices.camera.impl.SetNightVisionModeResponse;
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableRequest;
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableResponse;
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableRequest;
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableResponse;
import com.midetec.iot.devices.camera.impl.SetPanTiltMotionTrackingEnabledRequest;
import com.midetec.iot.devices.camera.impl.SetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.SetPatrolIsEnableRequest;
import com.midetec.iot.devices.camera.impl.SetPatrolIsEnableResponse;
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
import com.midetec.iot.devices.camera.impl.SetRunToPresetRequest;
import com.midetec.iot.devices.camera.impl.SetRunToPresetResponse;
import com.midetec.iot.devices.camera.impl.SetSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.SetSoundDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.SetSoundDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.SetSoundDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.SetSoundDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.SetUpnpCommStatusRequest;
import com.midetec.iot.devices.camera.impl.SetUpnpCommStatusResponse;
import com.midetec.iot.devices.camera.impl.SetUpnpInfoRequest;
import com.midetec.iot.devices.camera.impl.SetUpnpInfoResponse;
import com.midetec.iot.devices.camera.impl.SetVideoChannelQualityRequest;
import com.midetec.iot.devices.camera.impl.SetVideoChannelQualityResponse;
import com.midetec.iot.devices.camera.impl.SetVideoLDCAttributeRequest;
import com.midetec.iot.devices.camera.impl.SetVideoLDCAttributeResponse;
import com.midetec.iot.devices.camera.impl.SetVideoResolutionRequest;
import com.midetec.iot.devices.camera.impl.SetVideoResolutionResponse;
import com.midetec.iot.devices.camera.impl.SetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.SetVideoRotationDegreeResponse;
import com.midetec.iot.devices.camera.impl.StartMovingDeviceRequest;
import com.midetec.iot.devices.camera.impl.StartMovingDeviceResponse;
import com.midetec.iot.devices.camera.impl.StopMovingDeviceRequest;
import com.midetec.iot.devices.camera.impl.StopMovingDeviceResponse;
import com.midetec.iot.devices.common.AddDndRuleRequest;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteDndRuleRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.EditDndRuleRequest;
import com.midetec.iot.devices.common.GetBatteryStatusRequest;
import com.midetec.iot.devices.common.GetBatteryStatusResponse;
import com.midetec.iot.devices.common.GetButtonLedRequest;
import com.midetec.iot.devices.common.GetButtonLedResponse;
import com.midetec.iot.devices.common.GetDndRulesRequest;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.SetButtonLedRequest;
import com.midetec.iot.devices.common.SetButtonLedResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;
import com.midetec.iot.devices.common.SetLocalCtrlRequest;
import com.midetec.iot.devices.common.SetLocalCtrlResponse;
import com.midetec.iot.devices.common.SetLocalPasswordRequest;
import com.midetec.iot.devices.common.SetLocalPasswordResponse;
import com.midetec.iot.devices.common.SetScheduleRequest;
import com.midetec.iot.devices.common.SetScheduleResponse;
import com.midetec.iot.devices.common.StartWiFiScanRequest;
import com.midetec.iot.devices.common.StartWiFiScanResponse;
import com.midetec.iot.devices.common.UpdateLocalCtrlRequest;
import com.midetec.iot.devices.common.UpdateLocalCtrlResponse;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.devices.siren.impl.GetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.GetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.GetSirenStateResponse;
import com.midetec.iot.devices.siren.impl.SetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.SetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.SetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.SetSirenStateResponse;
import com.midetec.iot.devices.siren.impl.SetSirenStateWithDurationRequest;
import com.midetec.iot.devices.siren.impl.SetSirenStateWithDurationResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

/**
 * Holds one LinkieCamera built on the same MessageBroker as the superclass. That LinkieCamera
 * answers every method string the local switch does not claim, and it also owns device contexts.
 */
public class PanTiltZoomCameraImpl extends AbstractPanTiltZoomCamera {

    /**
     * Used only in the catch blocks of the local methods that log at severe level before returning
     * request.clone(e). The position, move-to-position and ZendaVex methods pass the exception to
     * IOTUtils.handleException instead and do not touch this logger.
     */
    private SDKLogger logger = SDKLogger.getLogger(PanTiltZoomCameraImpl.class);
    /**
     * Assigned once in the constructor and not reassigned in this class. invoke's fallback,
     * getAllPersonZendaVex and getDeviceContext all delegate to it, so it must be set before any
     * request arrives.
     */
    private LinkieCamera linkieCamera;

    /**
     * The broker goes both to the superclass and to the new LinkieCamera, so the two share one
     * MessageBroker instance. linkieCamera is created right after super returns, so every later
     * call finds it set.
     */
    public PanTiltZoomCameraImpl(MessageBroker messageBroker) {
        super(messageBroker);
        linkieCamera = new LinkieCamera(messageBroker);
    }

    /**
     * Forwards through invoke, which routes by the request's method string. A request named
     * addDndRule has no local case, so linkieCamera answers it. invoke returns a raw IOTResponse,
     * so the compiler does not check that the payload matches the CreateScheduledEventResponse
     * type this signature declares.
     */
    @Override
    public IOTResponse<CreateScheduledEventResponse> addDndRule(IOTRequest<AddDndRuleRequest> request) {
        return invoke(request);
    }

    /**
     * Stores a preset on the device from the request's index, name and wait time, and returns it
     * as a PresetAttribute. In the result, the index comes from the request, while the API server
     * URL and the path come from the device's add_preset reply. Name and wait time are not copied
     * back. For example, a request with index 3 yields an attribute with index 3 plus the URL and
     * path the device sent.
     */
    @Override
    public IOTResponse<AddPresetResponse> addPreset(IOTRequest<AddPresetRequest> request) {
        try {
            // Runs before any command is built, so a request that fails this check never reaches
            // the device. Any exception it throws lands in the catch block below.
            checkRequired(request);
            // The factory is given the AddPreset section class, and the code then writes into
            // panTiltZoomControl.add_preset. The class passed in and the field written here must
            // name the same section.
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.AddPreset.class);
            AddPresetRequest addPresetRequest = request.getData();
            // Request data is optional at this point. Without it, the command is sent with no
            // index, name or wait time set by this method.
            if (addPresetRequest != null) {
                command.panTiltZoomControl.add_preset.index = addPresetRequest.getIndex();
                command.panTiltZoomControl.add_preset.name = addPresetRequest.getName();
                command.panTiltZoomControl.add_preset.wait_time = addPresetRequest.getWaitTime();
            }
            // The client is bound to this request and this command. Its reply is cast to
            // TPDeviceResponse, whose raw payload getResponse parses. The parsed command is
            // treated as possibly null, which is why the next call guards before reading
            // add_preset.
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // checkError looks at both the transport reply and the add_preset section. It returns
            // a finished error response when either one shows a failure. A null result is the only
            // path to the SUCCESS branch below.
            IOTResponse<AddPresetResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.add_preset : null);
            if (response == null) {
                AddPresetResponse addPresetResponse = new AddPresetResponse();
                PresetAttribute presetAttribute = new PresetAttribute();
                // The index is copied only when the request carried data. Without data, the
                // attribute's index stays unset even on success.
                if (addPresetRequest != null) {
                    presetAttribute.setIndex(addPresetRequest.getIndex());
                }
                // URL and path are read straight from the parsed reply's add_preset section. This
                // is the only place where device-supplied preset data reaches the add result.
                presetAttribute.setApiServerURL(linkieResponse.panTiltZoomControl.add_preset.api_srv_url);
                presetAttribute.setPath(linkieResponse.panTiltZoomControl.add_preset.path);
                addPresetResponse.setPresetAttribute(presetAttribute);
                response = request.clone(IOTResponseStatus.SUCCESS, addPresetResponse);
            }
            return response;
        } catch (Exception e) {
            // Any exception from checking, building, sending or parsing is logged with its cause.
            // It is then returned as an error response cloned from the request, so callers receive
            // a response rather than a throw.
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * invoke has no case for createScheduledEvent, so a request carrying that method string is
     * answered by linkieCamera.invoke, and this class adds no processing of its own.
     */
    @Override
    public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> request) {
        return invoke(request);
    }

    /**
     * Delegates by method string. Deleting all scheduled events is entirely up to linkieCamera,
     * because the local switch does not claim the name.
     */
    @Override
    public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> request) {
        return invoke(request);
    }

    /**
     * The declared type is DeleteScheduledEventResponse. The real payload is whatever
     * linkieCamera.invoke returns for the request's method string, and the raw return of invoke
     * means the compiler does not check it.
     */
    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteDndRule(IOTRequest<DeleteDndRuleRequest> request) {
        return invoke(request);
    }

    /**
     * Removes one preset by index through the delete_preset section. The success payload is a new
     * DeletePresetResponse with nothing set by this method, so callers learn only success or the
     * error that checkError built.
     */
    @Override
    public IOTResponse<DeletePresetResponse> deletePreset(IOTRequest<DeletePresetRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.DeletePreset.class);
            DeletePresetRequest deletePresetRequest = request.getData();
            // Without request data, the command is sent with no index set here. Only the index is
            // read; no other field of the request is used.
            if (deletePresetRequest != null) {
                command.panTiltZoomControl.delete_preset.index = deletePresetRequest.getIndex();
            }
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // Only the delete_preset section of the parsed reply is examined. When parsing gave
            // null, null is passed as the section and checkError decides from the transport reply
            // alone.
            IOTResponse<DeletePresetResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.delete_preset : null);
            if (response == null) {
                DeletePresetResponse deletePresetResponse = new DeletePresetResponse();
                // The response is cloned from the request with SUCCESS status, so it keeps
                // whatever request details clone carries over.
                response = request.clone(IOTResponseStatus.SUCCESS, deletePresetResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Forwards through invoke. deleteScheduledEvent has no local case, so the request is answered
     * by the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> request) {
        return invoke(request);
    }

    /**
     * Declared to return UpdateScheduledEventResponse. The payload is produced by linkieCamera for
     * the request's method string, and invoke's raw return type means the compiler does not check
     * it.
     */
    @Override
    public IOTResponse<UpdateScheduledEventResponse> editDndRule(IOTRequest<EditDndRuleRequest> request) {
        return invoke(request);
    }

    /**
     * Takes the same three request fields as addPreset (index, name and wait time) but writes them
     * to the edit_preset section. Unlike addPreset, the success payload carries nothing from the
     * device reply, only an empty EditPresetResponse.
     */
    @Override
    public IOTResponse<EditPresetResponse> editPreset(IOTRequest<EditPresetRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.EditPreset.class);
            EditPresetRequest editPresetRequest = request.getData();
            // Without request data, the command goes out with no index, name or wait time set by
            // this method, exactly as in addPreset.
            if (editPresetRequest != null) {
                command.panTiltZoomControl.edit_preset.index = editPresetRequest.getIndex();
                command.panTiltZoomControl.edit_preset.name = editPresetRequest.getName();
                command.panTiltZoomControl.edit_preset.wait_time = editPresetRequest.getWaitTime();
            }
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // A failure is decided only by checkError on the transport reply and the edit_preset
            // section. Any non-null result is returned as it is.
            IOTResponse<EditPresetResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.edit_preset : null);
            if (response == null) {
                EditPresetResponse editPresetResponse = new EditPresetResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, editPresetResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Calls linkieCamera.invoke directly, not this class's invoke. The local switch has a case for
     * getAllPersonZendaVex that routes back here, so calling invoke would bounce between the two
     * methods without end.
     */
    @Override
    public IOTResponse<GetAllPersonZendaVexResponse> getAllPersonZendaVex(IOTRequest<GetAllPersonZendaVexRequest> request) {
        return linkieCamera.invoke(request);
    }

    /**
     * Reads every stored preset from get_all_preset. Each PresetAttr becomes a PresetAttribute, in
     * the order the device sent them, and the device's maximum is added. For example, a reply with
     * presets at indexes 1 and 4 and a maximum of 8 gives a two-entry listing in that order with
     * maximum 8.
     */
    @Override
    public IOTResponse<GetAllPresetResponse> getAllPreset(IOTRequest<GetAllPresetRequest> request) {
        try {
            checkRequired(request);
            // No request data is read, so the command contains only the section the factory
            // creates for GetAllPreset.
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.GetAllPreset.class);
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse<GetAllPresetResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.get_all_preset : null);
            if (response == null) {
                GetAllPresetResponse getAllPresetResponse = new GetAllPresetResponse();
                // The listing starts as an empty ArrayList. A reply without preset_attr therefore
                // yields an empty listing rather than null.
                List<PresetAttribute> preset_attributes = new ArrayList<>();
                PanTiltZoomControl.GetAllPreset get_all_preset = linkieResponse.panTiltZoomControl.get_all_preset;
                if (get_all_preset != null) {
                    List<PresetAttr> preset_attr = get_all_preset.preset_attr;
                    // A missing or empty preset_attr skips the loop, and both give the same empty
                    // listing. The loop then iterates the same list the guard just checked.
                    if (preset_attr != null && !preset_attr.isEmpty()) {
                        for (PresetAttr attr : get_all_preset.preset_attr) {
                            PresetAttribute presetAttribute = new PresetAttribute();
                            // All five wire fields (index, name, wait time, API server URL and
                            // path) are copied one to one. Index passes through Integer.valueOf
                            // before it is stored.
                            presetAttribute.setIndex(Integer.valueOf(attr.index));
                            presetAttribute.setName(attr.name);
                            presetAttribute.setWaitTime(attr.wait_time);
                            presetAttribute.setApiServerURL(attr.api_srv_url);
                            presetAttribute.setPath(attr.path);
                            preset_attributes.add(presetAttribute);
                        }
                    }
                }
                getAllPresetResponse.setListing(preset_attributes);
                // The maximum comes from the same get_all_preset section as the listing. It is set
                // after the loop, so the listing size and the maximum describe one reply.
                getAllPresetResponse.setMaximum(get_all_preset.maximum);
                response = request.clone(IOTResponseStatus.SUCCESS, getAllPresetResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Battery status is not handled locally. invoke finds no case for it and passes the request to
     * linkieCamera.
     */
    @Override
    public IOTResponse<GetBatteryStatusResponse> getBatteryStatus(IOTRequest<GetBatteryStatusRequest> request) {
        return invoke(request);
    }

    /**
     * Forwards through invoke, which routes by method string. The button LED read ends at
     * linkieCamera.invoke.
     */
    @Override
    public IOTResponse<GetButtonLedResponse> getButtonLed(IOTRequest<GetButtonLedRequest> request) {
        return invoke(request);
    }

    /**
     * The clip audio setting is read by the wrapped LinkieCamera. This class only routes the
     * request there through invoke.
     */
    @Override
    public IOTResponse<GetClipAudioEnableResponse> getClipAudioEnable(IOTRequest<GetClipAudioEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Connection status comes from linkieCamera. There is no local command for it, so invoke falls
     * through to the delegate.
     */
    @Override
    public IOTResponse<GetConnectStatusResponse> getConnectStatus(IOTRequest<GetConnectStatusRequest> request) {
        return invoke(request);
    }

    /**
     * Asks the device for its current pan-tilt position and copies x and y from the get_position
     * section into the response. No request data is read. Failures go to IOTUtils.handleException
     * instead of the severe logger.
     */
    @Override
    public IOTResponse<GetCurrentPositionResponse> getCurrentPosition(IOTRequest<GetCurrentPositionRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.GetCurrentPosition.class);
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // The section checked is get_position, the same section whose x and y are read below
            // once checkError returns null.
            IOTResponse<GetCurrentPositionResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.get_position : null);
            if (response == null) {
                GetCurrentPositionResponse getCurrentPositionResponse = new GetCurrentPositionResponse();
                // x and y are copied as the device reported them, with no scaling or range check
                // in this method. For example, a reply of x 120 and y 40 appears in the response
                // as 120 and 40.
                getCurrentPositionResponse.setxPosition(linkieResponse.panTiltZoomControl.get_position.x);
                getCurrentPositionResponse.setyPosition(linkieResponse.panTiltZoomControl.get_position.y);
                response = request.clone(IOTResponseStatus.SUCCESS, getCurrentPositionResponse);
            }
            return response;
        } catch (Exception e) {
            // handleException builds the error response for this request. This method does not log
            // the exception itself.
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Day and night mode is read through linkieCamera. invoke does not claim the name, so it falls
     * through to the delegate.
     */
    @Override
    public IOTResponse<GetDayNightModeResponse> getDayNightMode(IOTRequest<GetDayNightModeRequest> request) {
        return invoke(request);
    }

    /**
     * Delivery email status goes to the wrapped LinkieCamera through invoke's fallback branch.
     */
    @Override
    public IOTResponse<GetDeliveryEmailStatusResponse> getDeliveryEmailStatus(IOTRequest<GetDeliveryEmailStatusRequest> request) {
        return invoke(request);
    }

    /**
     * The delivery video clip flag is fetched by linkieCamera. This class adds no mapping of its
     * own.
     */
    @Override
    public IOTResponse<GetDeliveryVideoClipEnableResponse> getDeliveryVideoClipEnable(IOTRequest<GetDeliveryVideoClipEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Returns a constant category that does not depend on any request or device state.
     */
    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_CAMERA;
    }

    /**
     * Device contexts are kept by linkieCamera, not by this class. The id is handed over
     * unchanged.
     */
    @Override
    public DeviceContext getDeviceContext(String deviceId) {
        return linkieCamera.getDeviceContext(deviceId);
    }

    /**
     * Returns a fixed type string for every instance. Code that compares device types must use
     * exactly this text.
     */
    @Override
    public String getDeviceType() {
        return "IOT.IPCAMERA";
    }

    /**
     * Do-not-disturb enable is read by linkieCamera after invoke finds no local case.
     */
    @Override
    public IOTResponse<GetDndEnableResponse> getDndEnable(IOTRequest<GetDndEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Declared to return GetScheduleResponse. The data itself comes from linkieCamera.invoke for
     * the request's method string.
     */
    @Override
    public IOTResponse<GetScheduleResponse> getDndRules(IOTRequest<GetDndRulesRequest> request) {
        return invoke(request);
    }

    /**
     * Doorbell camera settings are not handled locally. The request goes to the wrapped
     * LinkieCamera through invoke.
     */
    @Override
    public IOTResponse<GetDoorbellCameraSettingsResponse> getDoorbellCameraSettings(IOTRequest<GetDoorbellCameraSettingsRequest> request) {
        return invoke(request);
    }

    /**
     * The generic enable read falls through invoke to linkieCamera. This class does not touch the
     * request.
     */
    @Override
    public IOTResponse<GetEnableResponse> getEnable(IOTRequest<GetEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Forced lamp state comes from linkieCamera. invoke has no case for this name.
     */
    @Override
    public IOTResponse<GetForceLampStateResponse> getForceLampState(IOTRequest<GetForceLampStateRequest> request) {
        return invoke(request);
    }

    /**
     * Takes a GetForceLampStateRequest but is declared to return GetForceLampTimeResponse. The
     * request is routed by its method string, so the request's method string, not the parameter
     * type, decides which delegate call runs.
     */
    @Override
    public IOTResponse<GetForceLampTimeResponse> getForceLampTime(IOTRequest<GetForceLampStateRequest> request) {
        return invoke(request);
    }

    /**
     * Lamp status is answered by the wrapped LinkieCamera through invoke's fallback branch.
     */
    @Override
    public IOTResponse<GetLampStatusResponse> getLampStatus(IOTRequest<GetLampStatusRequest> request) {
        return invoke(request);
    }

    /**
     * The LED read is forwarded by method string and ends at linkieCamera.invoke.
     */
    @Override
    public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> request) {
        return invoke(request);
    }

    /**
     * The media PSK request is passed through to linkieCamera. Nothing in this class reads or
     * keeps the returned value.
     */
    @Override
    public IOTResponse<GetMediaPskResponse> getMediaPsk(IOTRequest<GetMediaPskRequest> request) {
        return invoke(request);
    }

    /**
     * Microphone configuration is read by linkieCamera. There is no local command for it.
     */
    @Override
    public IOTResponse<GetMicConfigResponse> getMicConfig(IOTRequest<GetMicConfigRequest> request) {
        return invoke(request);
    }

    /**
     * Minimum trigger time falls through invoke to the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<GetMinTriggerTimeResponse> getMinTriggerTime(IOTRequest<GetMinTriggerTimeRequest> request) {
        return invoke(request);
    }

    /**
     * Reads the motion detection area list, its maximum and its viewpoint, for an optional
     * viewpoint index. The viewpoint placed in the response is the one the device reports in
     * get_detect_area, which may differ from the one that was requested.
     */
    @Override
    public IOTResponse<GetMotionZendaVexResponse> getMotionZendaVex(IOTRequest<GetMotionZendaVexRequest> request) {
        try {
            checkRequired(request);
            // Request data is read before the command is built. It may be null, since the
            // viewpoint is optional.
            GetMotionZendaVexRequest getMotionZendaVexRequest = request.getData();
            // Unlike the pan-tilt methods, the command comes from the motion detect factory, and
            // the request fields live under motionDetect.get_detect_area.
            LinkieCameraCommand command = LinkieCameraUtils.newMotionDetectCommand(MotionDetect.GetZendaVex.class);
            // The viewpoint is set only when the factory returned a command and the request gives
            // a non-null index. Otherwise the command is sent with no viewpoint set here.
            if (command != null) {
                if (getMotionZendaVexRequest != null && getMotionZendaVexRequest.getViewPointIndex() != null) {
                    command.motionDetect.get_detect_area.viewpoint = getMotionZendaVexRequest.getViewPointIndex();
                }
            }
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // Only the get_detect_area section of the parsed reply is passed to checkError,
            // together with the transport reply.
            IOTResponse<GetMotionZendaVexResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.motionDetect.get_detect_area : null);
            if (response == null) {
                GetMotionZendaVexResponse getMotionZendaVexResponse = new GetMotionZendaVexResponse();
                // The area list, max and viewpoint all come from the same get_detect_area section
                // of one reply.
                getMotionZendaVexResponse.setZendaVexList(linkieResponse.motionDetect.get_detect_area.area);
                getMotionZendaVexResponse.setMax(linkieResponse.motionDetect.get_detect_area.max);
                getMotionZendaVexResponse.setViewPointIndex(linkieResponse.motionDetect.get_detect_area.viewpoint);
                response = request.clone(IOTResponseStatus.SUCCESS, getMotionZendaVexResponse);
            }
            return response;
        } catch (Exception e) {
            // Exceptions go to IOTUtils.handleException, like the other ZendaVex methods, rather
            // than to the severe logger.
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Motion detect enable is read by linkieCamera. invoke has no local case for it.
     */
    @Override
    public IOTResponse<GetMotionDetectEnableResponse> getMotionDetectEnable(IOTRequest<GetMotionDetectEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Motion sensitivity is answered by the wrapped LinkieCamera through invoke's fallback branch.
     */
    @Override
    public IOTResponse<GetMotionDetectSensitivityResponse> getMotionDetectSensitivity(IOTRequest<GetMotionDetectSensitivityRequest> request) {
        return invoke(request);
    }

    /**
     * The multi-camera setting is fetched by linkieCamera. This class only routes the request.
     */
    @Override
    public IOTResponse<GetMultiCameraSettingResponse> getMultiCameraSetting(IOTRequest<GetMultiCameraSettingRequest> request) {
        return invoke(request);
    }

    /**
     * The combined night vision and motion setting goes to linkieCamera through invoke.
     */
    @Override
    public IOTResponse<GetNightVisionMotionSettingResponse> getNightVisionAndMotionSetting(IOTRequest<GetNightVisionMotionSettingRequest> request) {
        return invoke(request);
    }

    /**
     * Night vision mode is not handled locally. It falls through to the delegate.
     */
    @Override
    public IOTResponse<GetNightVisionModeResponse> getNightVisionMode(IOTRequest<GetNightVisionModeRequest> request) {
        return invoke(request);
    }

    /**
     * The OSD logo flag is read through linkieCamera by method string.
     */
    @Override
    public IOTResponse<GetOSDLogoEnableResponse> getOSDLogoEnable(IOTRequest<GetOSDLogoEnableRequest> request) {
        return invoke(request);
    }

    /**
     * The OSD time flag is forwarded through invoke and answered by linkieCamera.
     */
    @Override
    public IOTResponse<GetOSDTimeEnableResponse> getOSDTimeEnable(IOTRequest<GetOSDTimeEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Takes an outdoor settings request but is declared to return the doorbell settings response
     * type. The actual payload is whatever linkieCamera returns.
     */
    @Override
    public IOTResponse<GetDoorbellCameraSettingsResponse> getOutdoorCameraSettings(IOTRequest<GetOutdoorCameraSettingsRequest> request) {
        return invoke(request);
    }

    /**
     * Reads the motion tracking switch as a string from get_ptz_tracking_is_enable and turns it
     * into a Boolean. No request data is sent with the command.
     */
    @Override
    public IOTResponse<GetPanTiltMotionTrackingEnabledResponse> getPanTiltMotionTrackingEnabled(IOTRequest<GetPanTiltMotionTrackingEnabledRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.GetPanTiltMotionTrackingEnable.class);
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse<GetPanTiltMotionTrackingEnabledResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.get_ptz_tracking_is_enable : null);
            if (response == null) {
                GetPanTiltMotionTrackingEnabledResponse getPanTiltMotionTrackingEnabledResponse = new GetPanTiltMotionTrackingEnabledResponse();
                String value = linkieResponse.panTiltZoomControl.get_ptz_tracking_is_enable.value;
                // Exactly "on" maps to true. Any other non-empty string, such as "off" or "ON",
                // maps to false, because equals is case-sensitive. An empty value leaves enabled
                // unset.
                if (!TextUtils.isEmpty(value)) {
                    getPanTiltMotionTrackingEnabledResponse.setEnabled(value.equals("on"));
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getPanTiltMotionTrackingEnabledResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Uses the same on/off decoding as the tracking getter, applied to get_patrol_is_enable, but
     * stores the result through setEnable instead of setEnabled.
     */
    @Override
    public IOTResponse<GetPatrolIsEnableResponse> getPatrolIsEnable(IOTRequest<GetPatrolIsEnableRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.GetPatrolIsEnable.class);
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse<GetPatrolIsEnableResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.get_patrol_is_enable : null);
            if (response == null) {
                GetPatrolIsEnableResponse getPatrolIsEnableResponse = new GetPatrolIsEnableResponse();
                String value = linkieResponse.panTiltZoomControl.get_patrol_is_enable.value;
                // When the value is empty, enable stays unset. Callers therefore cannot tell an
                // empty reply apart from a reply that never set the flag.
                if (!TextUtils.isEmpty(value)) {
                    getPatrolIsEnableResponse.setEnable(value.equals("on"));
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getPatrolIsEnableResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Mirrors getMotionZendaVex for person detection. The command comes from
     * newPersonDetectCommand, and its data lives in the intelligence section's get_pd_area.
     */
    @Override
    public IOTResponse<GetPersonZendaVexResponse> getPersonZendaVex(IOTRequest<GetPersonZendaVexRequest> request) {
        try {
            checkRequired(request);

            // The data is read before the command is built and may be null. The viewpoint is
            // applied only when both the data and its index are present.
            GetPersonZendaVexRequest getPersonZendaVexRequest = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newPersonDetectCommand(Intelligence.GetPersonDetectionArea.class);
            if (command != null) {
                if (getPersonZendaVexRequest != null && getPersonZendaVexRequest.getViewPointIndex() != null) {
                    command.intelligence.get_pd_area.viewpoint = getPersonZendaVexRequest.getViewPointIndex();
                }
            }
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // Failure is judged on the intelligence.get_pd_area section, not on motionDetect. That
            // section holds the person-area reply.
            IOTResponse<GetPersonZendaVexResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.intelligence.get_pd_area : null);
            if (response == null) {
                GetPersonZendaVexResponse getPersonZendaVexResponse = new GetPersonZendaVexResponse();
                // The area list, max and viewpoint all come from get_pd_area. The viewpoint is the
                // one the device reports, not the one requested.
                getPersonZendaVexResponse.setZendaVexList(linkieResponse.intelligence.get_pd_area.area);
                getPersonZendaVexResponse.setMax(linkieResponse.intelligence.get_pd_area.max);
                getPersonZendaVexResponse.setViewPointIndex(linkieResponse.intelligence.get_pd_area.viewpoint);
                response = request.clone(IOTResponseStatus.SUCCESS, getPersonZendaVexResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * SelmeTra is not handled locally. invoke passes the request to linkieCamera under its method
     * string.
     */
    @Override
    public IOTResponse<GetSelmeTraResponse> getSelmeTra(IOTRequest<GetSelmeTraRequest> request) {
        return invoke(request);
    }

    /**
     * Power save mode is read by linkieCamera through invoke's fallback branch.
     */
    @Override
    public IOTResponse<GetPowerSaveModeResponse> getPowerSaveMode(IOTRequest<GetPowerSaveModeRequest> request) {
        return invoke(request);
    }

    /**
     * Preview snapshots are produced by the wrapped LinkieCamera. This class does not read or
     * change the result.
     */
    @Override
    public IOTResponse<GetPreviewSnapshotResponse> getPreviewSnapshot(IOTRequest<GetPreviewSnapshotRequest> request) {
        return invoke(request);
    }

    /**
     * Copies the raw value of get_ptz_rectify_state into the response unchanged. Unlike the on/off
     * getters, no empty check or decoding is done.
     */
    @Override
    public IOTResponse<GetPtzRectifyStateResponse> getPtzRectifyState(IOTRequest<GetPtzRectifyStateRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.GetPtzRectifyState.class);
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse<GetPtzRectifyStateResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.get_ptz_rectify_state : null);
            if (response == null) {
                GetPtzRectifyStateResponse getPtzRectifyStateResponse = new GetPtzRectifyStateResponse();
                // Whatever the device sends, including an empty value, becomes the rectify status
                // as it is.
                getPtzRectifyStateResponse.setRectifyStatus(linkieResponse.panTiltZoomControl.get_ptz_rectify_state.value);
                response = request.clone(IOTResponseStatus.SUCCESS, getPtzRectifyStateResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * The public IP lookup goes to linkieCamera through invoke.
     */
    @Override
    public IOTResponse<GetPubIPResponse> getPubIP(IOTRequest<GetPubIPRequest> request) {
        return invoke(request);
    }

    /**
     * The quick response list is fetched by the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<GetQuickResponseListResponse> getQuickResponseList(IOTRequest<GetQuickResponseListRequest> request) {
        return invoke(request);
    }

    /**
     * Schedule reads are answered by linkieCamera. invoke has no case for getSchedule.
     */
    @Override
    public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request) {
        return invoke(request);
    }

    /**
     * The sensitivity level falls through invoke to the delegate.
     */
    @Override
    public IOTResponse<GetSensitivityLevelResponse> getSensitivityLevel(IOTRequest<GetSensitivityLevelRequest> request) {
        return invoke(request);
    }

    /**
     * Siren configuration is handled by linkieCamera even though its types come from the siren
     * package.
     */
    @Override
    public IOTResponse<GetSirenConfigResponse> getSirenConfig(IOTRequest<GetSirenConfigRequest> request) {
        return invoke(request);
    }

    /**
     * Siren state is read by linkieCamera. There is no local siren command.
     */
    @Override
    public IOTResponse<GetSirenStateResponse> getSirenState(IOTRequest<GetSirenStateRequest> request) {
        return invoke(request);
    }

    /**
     * Sound detect enable is forwarded by method string to the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<GetSoundDetectEnableResponse> getSoundDetectEnable(IOTRequest<GetSoundDetectEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Sound detect sensitivity is answered by linkieCamera through invoke's fallback branch.
     */
    @Override
    public IOTResponse<GetSoundDetectSensitivityResponse> getSoundDetectSensitivity(IOTRequest<GetSoundDetectSensitivityRequest> request) {
        return invoke(request);
    }

    /**
     * UPnP communication status is read by linkieCamera.
     */
    @Override
    public IOTResponse<GetUpnpCommStatusResponse> getUpnpCommStatus(IOTRequest<GetUpnpCommStatusRequest> request) {
        return invoke(request);
    }

    /**
     * UPnP info falls through invoke to the delegate.
     */
    @Override
    public IOTResponse<GetUpnpInfoResponse> getUpnpInfo(IOTRequest<GetUpnpInfoRequest> request) {
        return invoke(request);
    }

    /**
     * UPnP status is forwarded to linkieCamera. This class adds no mapping.
     */
    @Override
    public IOTResponse<GetUpnpStatusResponse> getUpnpStatus(IOTRequest<GetUpnpStatusRequest> request) {
        return invoke(request);
    }

    /**
     * Video channel quality is fetched by the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<GetVideoChannelQualityResponse> getVideoChannelQuality(IOTRequest<GetVideoChannelQualityRequest> request) {
        return invoke(request);
    }

    /**
     * The lens distortion correction attribute is read by linkieCamera through invoke.
     */
    @Override
    public IOTResponse<GetVideoLDCAttributeResponse> getVideoLDCAttribute(IOTRequest<GetVideoLDCAttributeRequest> request) {
        return invoke(request);
    }

    /**
     * Video resolution goes to linkieCamera by method string.
     */
    @Override
    public IOTResponse<GetVideoResolutionResponse> getVideoResolution(IOTRequest<GetVideoResolutionRequest> request) {
        return invoke(request);
    }

    /**
     * Video rotation degree is answered by the delegate through invoke's fallback branch.
     */
    @Override
    public IOTResponse<GetVideoRotationDegreeResponse> getVideoRotationDegree(IOTRequest<GetVideoRotationDegreeRequest> request) {
        return invoke(request);
    }

    /**
     * Acts as the central router. The switch matches the request's method string, not the Java
     * method that was called, so a pass-through such as getLed reaches a local method if its
     * request names one. Names with no case, which include every pass-through name in this class,
     * go to linkieCamera.invoke. Adding a case for a method whose body calls invoke would make the
     * two call each other without end.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        // This check guards the switch, and a switch on a String needs a non-null value. A request
        // that fails the check gets back an InvalidRequestException response about the missing
        // method instead of a throw.
        if (!isValidRequest(request)) {
            return request.clone(new InvalidRequestException("Mandatory parameter missing: method"));
        }
        String method = request.getMethod();
        // Every case returns, so there is no fall-through between cases. There is also no default
        // branch, so any unmatched name reaches the line after the switch.
        switch (method) {
            case "moveToPosition":
                return moveToPosition(request);
            case "getPtzRectifyState":
                return getPtzRectifyState(request);
            case "getCurrentPosition":
                return getCurrentPosition(request);
            case "setRunToPreset":
                return setRunToPreset(request);
            case "setMotionZendaVex":
                return setMotionZendaVex(request);
            case "deletePreset":
                return deletePreset(request);
            case "startMovingDevice":
                return startMovingDevice(request);
            case "getPersonZendaVex":
                return getPersonZendaVex(request);
            case "getAllPreset":
                return getAllPreset(request);
            case "addPreset":
                return addPreset(request);
            case "stopMovingDevice":
                return stopMovingDevice(request);
            case "setPatrolIsEnable":
                return setPatrolIsEnable(request);
            case "getMotionZendaVex":
                return getMotionZendaVex(request);
            case "getAllPersonZendaVex":
                return getAllPersonZendaVex(request);
            case "setMotorRectify":
                return setMotorRectify(request);
            case "editPreset":
                return editPreset(request);
            case "getPatrolIsEnable":
                return getPatrolIsEnable(request);
            case "setPanTiltMotionTrackingEnabled":
                return setPanTiltMotionTrackingEnabled(request);
            case "getPanTiltMotionTrackingEnabled":
                return getPanTiltMotionTrackingEnabled(request);
            case "setPersonZendaVex":
                return setPersonZendaVex(request);
        }
        // The fallback for every method string without a case above, including names this class
        // has never heard of.
        return linkieCamera.invoke(request);
    }

    /**
     * Sends an absolute pan-tilt target, taken from the request's x and y, in set_target. Request
     * data is required: with none, reading x throws, and the catch turns that into an error
     * response through handleException. The success payload is an empty MoveToPositionResponse.
     */
    @Override
    public IOTResponse<MoveToPositionResponse> moveToPosition(IOTRequest<MoveToPositionRequest> request) {
        try {
            checkRequired(request);
            MoveToPositionRequest moveToPositionRequest = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(LinkieCameraCommand.PanTiltZoomControl.MoveToPosition.class);
            // x and y are passed to the device as they are. For example, a request for 120 and 40
            // sends 120 and 40, with no clamping in this method.
            command.panTiltZoomControl.set_target.x = moveToPositionRequest.getxPosition();
            command.panTiltZoomControl.set_target.y = moveToPositionRequest.getyPosition();
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse<MoveToPositionResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.set_target : null);
            if (response == null) {
                MoveToPositionResponse moveToPositionResponse = new MoveToPositionResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, moveToPositionResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * The button LED write is forwarded by method string and ends at linkieCamera.invoke.
     */
    @Override
    public IOTResponse<SetButtonLedResponse> setButtonLed(IOTRequest<SetButtonLedRequest> request) {
        return invoke(request);
    }

    /**
     * The first home and away settings step is handled by linkieCamera. This class does not order
     * it against the second step.
     */
    @Override
    public IOTResponse<SetCameraHomeAwaySettingsFirstResponse> setCameraHomeAwayFirstSettings(IOTRequest<SetCameraHomeAwaySettingsFirstRequest> request) {
        return invoke(request);
    }

    /**
     * The second home and away settings step goes to linkieCamera through invoke, separately from
     * the first.
     */
    @Override
    public IOTResponse<SetCameraHomeAwaySettingsSecondResponse> setCameraHomeAwaySecondSettings(IOTRequest<SetCameraHomeAwaySettingsSecondRequest> request) {
        return invoke(request);
    }

    /**
     * Chime settings are applied by the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<SetChimeResponse> setChime(IOTRequest<SetChimeRequest> request) {
        return invoke(request);
    }

    /**
     * The clip audio enable write falls through invoke to linkieCamera.
     */
    @Override
    public IOTResponse<SetClipAudioEnableResponse> setClipAudioEnable(IOTRequest<SetClipAudioEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Day and night mode is set by linkieCamera. There is no local command.
     */
    @Override
    public IOTResponse<SetDayNightModeResponse> setDayNightMode(IOTRequest<SetDayNightModeRequest> request) {
        return invoke(request);
    }

    /**
     * The delivery email status write goes to the delegate by method string.
     */
    @Override
    public IOTResponse<SetDeliveryEmailStatusResponse> setDeliveryEmailStatus(IOTRequest<SetDeliveryEmailStatusRequest> request) {
        return invoke(request);
    }

    /**
     * The delivery video clip flag is written by linkieCamera through invoke's fallback branch.
     */
    @Override
    public IOTResponse<SetDeliveryVideoClipEnableResponse> setDeliveryVideoClipEnable(IOTRequest<SetDeliveryVideoClipEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Do-not-disturb enable is set by the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<SetDndEnableResponse> setDndEnable(IOTRequest<SetDndEnableRequest> request) {
        return invoke(request);
    }

    /**
     * The generic enable write is forwarded to linkieCamera.
     */
    @Override
    public IOTResponse<SetEnableResponse> setEnable(IOTRequest<SetEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Forced lamp state is written through the delegate.
     */
    @Override
    public IOTResponse<SetForceLampStateResponse> setForceLampState(IOTRequest<SetForceLampStateRequest> request) {
        return invoke(request);
    }

    /**
     * Forced lamp time is set by linkieCamera. This class does not check its range.
     */
    @Override
    public IOTResponse<SetForceLampTimeResponse> setForceLampTime(IOTRequest<SetForceLampTimeRequest> request) {
        return invoke(request);
    }

    /**
     * The frame type write falls through invoke to the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<SetFrameTypeResponse> setFrameType(IOTRequest<SetFrameTypeRequest> request) {
        return invoke(request);
    }

    /**
     * The LED write is answered by linkieCamera.
     */
    @Override
    public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> request) {
        return invoke(request);
    }

    /**
     * Local control settings are applied by linkieCamera through invoke.
     */
    @Override
    public IOTResponse<SetLocalCtrlResponse> setLocalCtrl(IOTRequest<SetLocalCtrlRequest> request) {
        return invoke(request);
    }

    /**
     * The local password goes to linkieCamera by method string. This class neither reads nor keeps
     * it.
     */
    @Override
    public IOTResponse<SetLocalPasswordResponse> setLocalPassword(IOTRequest<SetLocalPasswordRequest> request) {
        return invoke(request);
    }

    /**
     * Microphone configuration is written by the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<SetMicConfigResponse> setMicConfig(IOTRequest<SetMicConfigRequest> request) {
        return invoke(request);
    }

    /**
     * Minimum trigger time is set through invoke's fallback branch to linkieCamera.
     */
    @Override
    public IOTResponse<SetMinTriggerTimeResponse> setMinTriggerTime(IOTRequest<SetMinTriggerTimeRequest> request) {
        return invoke(request);
    }

    /**
     * Writes the motion detection area list and viewpoint to set_detect_area. The list is copied
     * into a new ArrayList, so the command holds its own list, separate from the one the request
     * owns. Success carries an empty SetMotionZendaVexResponse.
     */
    @Override
    public IOTResponse<SetMotionZendaVexResponse> setMotionZendaVex(IOTRequest<SetMotionZendaVexRequest> request) {
        try {
            checkRequired(request);
            SetMotionZendaVexRequest setMotionZendaVexRequest = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newMotionDetectCommand(MotionDetect.SetZendaVex.class);
            if (command != null) {
                // Request data must be present, because getZendaVexList is called on it directly.
                // Area and viewpoint are set only together: a request with a viewpoint but no list
                // sends neither.
                if (setMotionZendaVexRequest.getZendaVexList() != null) {
                    List temp = setMotionZendaVexRequest.getZendaVexList();
                    // The raw List and ArrayList types copy the elements without element type
                    // checks. The command receives the same element objects in a new list.
                    command.motionDetect.set_detect_area.area = new ArrayList(temp);
                    command.motionDetect.set_detect_area.viewpoint = setMotionZendaVexRequest.getViewPointIndex();
                }
            }
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // Only the set_detect_area section of the reply is passed to checkError.
            IOTResponse<SetMotionZendaVexResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.motionDetect.set_detect_area : null);
            if (response == null) {
                SetMotionZendaVexResponse setMotionZendaVexResponse = new SetMotionZendaVexResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, setMotionZendaVexResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Motion detect enable is written by linkieCamera. invoke has no local case.
     */
    @Override
    public IOTResponse<SetMotionDetectEnableResponse> setMotionDetectEnable(IOTRequest<SetMotionDetectEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Motion sensitivity is set through the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<SetMotionDetectSensitivityResponse> setMotionDetectSensitivity(IOTRequest<SetMotionDetectSensitivityRequest> request) {
        return invoke(request);
    }

    /**
     * Triggers motor rectification. No request data is read and no command field is set by this
     * method. Success carries an empty SetMotorRectifyResponse, and the resulting state can be
     * read later with getPtzRectifyState.
     */
    @Override
    public IOTResponse<SetMotorRectifyResponse> setMotorRectify(IOTRequest<SetMotorRectifyRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.SetMotorRectify.class);
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // Failure is judged on the set_motor_rectify section and the transport reply.
            IOTResponse<SetMotorRectifyResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.set_motor_rectify : null);
            if (response == null) {
                SetMotorRectifyResponse setMotorRectifyResponse = new SetMotorRectifyResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, setMotorRectifyResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Night vision mode is set by linkieCamera through invoke.
     */
    @Override
    public IOTResponse<SetNightVisionModeResponse> setNightVisionMode(IOTRequest<SetNightVisionModeRequest> request) {
        return invoke(request);
    }

    /**
     * The OSD logo flag is written by the delegate.
     */
    @Override
    public IOTResponse<SetOSDLogoEnableResponse> setOSDLogoEnable(IOTRequest<SetOSDLogoEnableRequest> request) {
        return invoke(request);
    }

    /**
     * The OSD time flag is set through linkieCamera by method string.
     */
    @Override
    public IOTResponse<SetOSDTimeEnableResponse> setOSDTimeEnable(IOTRequest<SetOSDTimeEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Encodes the Boolean enable as the string this device protocol uses: TRUE sends "on" and
     * FALSE sends "off". With null request data or a null enable, the value is left unset and the
     * command is still sent.
     */
    @Override
    public IOTResponse<SetPanTiltMotionTrackingEnabledResponse> setPanTiltMotionTrackingEnabled(IOTRequest<SetPanTiltMotionTrackingEnabledRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.SetPanTiltMotionTrackingEnable.class);
            SetPanTiltMotionTrackingEnabledRequest setPanTiltMotionTrackingEnabledRequest = request.getData();
            if (setPanTiltMotionTrackingEnabledRequest != null) {
                if (setPanTiltMotionTrackingEnabledRequest.getEnable() != null) {
                    // BooleanUtils.isTrue is true only for Boolean.TRUE. Since null was excluded
                    // above, this only chooses between TRUE, giving "on", and FALSE, giving "off".
                    command.panTiltZoomControl.set_ptz_tracking_is_enable.value = BooleanUtils.isTrue(setPanTiltMotionTrackingEnabledRequest.getEnable()) ? "on" : "off";
                }
            }
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // checkError is given the set_ptz_tracking_is_enable section, which is the same
            // section that was filled in before sending.
            IOTResponse<SetPanTiltMotionTrackingEnabledResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.set_ptz_tracking_is_enable : null);
            if (response == null) {
                SetPanTiltMotionTrackingEnabledResponse setPanTiltMotionTrackingEnabledResponse = new SetPanTiltMotionTrackingEnabledResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, setPanTiltMotionTrackingEnabledResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Uses the same on/off encoding as setPanTiltMotionTrackingEnabled, written to
     * set_patrol_is_enable. Null data or a null enable sends the command without a value set here.
     */
    @Override
    public IOTResponse<SetPatrolIsEnableResponse> setPatrolIsEnable(IOTRequest<SetPatrolIsEnableRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.SetPatrolIsEnable.class);
            SetPatrolIsEnableRequest setPatrolIsEnableRequest = request.getData();
            if (setPatrolIsEnableRequest != null) {
                if (setPatrolIsEnableRequest.getEnable() != null) {
                    // For example, a request with enable TRUE sends "on", and getPatrolIsEnable
                    // later decodes "on" back to true.
                    command.panTiltZoomControl.set_patrol_is_enable.value = BooleanUtils.isTrue(setPatrolIsEnableRequest.getEnable()) ? "on" : "off";
                }
            }
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse<SetPatrolIsEnableResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.set_patrol_is_enable : null);
            if (response == null) {
                SetPatrolIsEnableResponse setPatrolIsEnableResponse = new SetPatrolIsEnableResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, setPatrolIsEnableResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Mirrors setMotionZendaVex for person detection, writing to intelligence.set_pd_area. The
     * list is copied, and area and viewpoint are set only when the list is present.
     */
    @Override
    public IOTResponse<SetPersonZendaVexResponse> setPersonZendaVex(IOTRequest<SetPersonZendaVexRequest> request) {
        try {
            checkRequired(request);
            SetPersonZendaVexRequest setPersonZendaVexRequest = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newPersonDetectCommand(Intelligence.SetPersonDetectionArea.class);
            if (command != null) {
                // Request data must be present, because getZendaVexList is called on it directly.
                // A null list sends the command with no area and no viewpoint set here.
                if (setPersonZendaVexRequest.getZendaVexList() != null) {
                    List temp = setPersonZendaVexRequest.getZendaVexList();
                    command.intelligence.set_pd_area.area = new ArrayList(temp);
                    command.intelligence.set_pd_area.viewpoint = setPersonZendaVexRequest.getViewPointIndex();
                }
            }
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // Failure is judged on intelligence.set_pd_area, not on the motion section.
            IOTResponse<SetPersonZendaVexResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.intelligence.set_pd_area : null);
            if (response == null) {
                SetPersonZendaVexResponse setPersonZendaVexResponse = new SetPersonZendaVexResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, setPersonZendaVexResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * SelmeTra writes are forwarded to linkieCamera by method string.
     */
    @Override
    public IOTResponse<SetSelmeTraResponse> setSelmeTra(IOTRequest<SetSelmeTraRequest> request) {
        return invoke(request);
    }

    /**
     * Power save mode is set through the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<SetPowerSaveModeResponse> setPowerSaveMode(IOTRequest<SetPowerSaveModeRequest> request) {
        return invoke(request);
    }

    /**
     * RTC session preparation is handled by linkieCamera. This class does not order it against
     * setRTCSessionStatus.
     */
    @Override
    public IOTResponse<SetPrepareRTCSessionResponse> setPrepareRTCSession(IOTRequest<SetPrepareRTCSessionRequest> request) {
        return invoke(request);
    }

    /**
     * Relay preparation goes to the delegate through invoke.
     */
    @Override
    public IOTResponse<SetPrepareRelayResponse> setPrepareRelay(IOTRequest<SetPrepareRelayRequest> request) {
        return invoke(request);
    }

    /**
     * Turning quick response off is done by linkieCamera.
     */
    @Override
    public IOTResponse<SetQuickResponseOffResponse> setQuickResponseOff(IOTRequest<SetQuickResponseOffRequest> request) {
        return invoke(request);
    }

    /**
     * The quick response state write falls through invoke to the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<SetQuickResponseStateResponse> setQuickResponseState(IOTRequest<SetQuickResponseStateRequest> request) {
        return invoke(request);
    }

    /**
     * RTC session status is set by linkieCamera, separately from setPrepareRTCSession.
     */
    @Override
    public IOTResponse<SetRTCSessionStatusResponse> setRTCSessionStatus(IOTRequest<SetRTCSessionStatusRequest> request) {
        return invoke(request);
    }

    /**
     * Moves the camera to a stored preset by index through set_run_to_preset. The index is passed
     * as given, with no check against the presets that getAllPreset lists. Without request data,
     * no index is set by this method.
     */
    @Override
    public IOTResponse<SetRunToPresetResponse> setRunToPreset(IOTRequest<SetRunToPresetRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.SetRunToPreset.class);
            SetRunToPresetRequest setRunToPresetRequest = request.getData();
            if (setRunToPresetRequest != null) {
                command.panTiltZoomControl.set_run_to_preset.index = setRunToPresetRequest.getIndex();
            }
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // Failure is judged on the set_run_to_preset section. Success carries an empty
            // SetRunToPresetResponse.
            IOTResponse<SetRunToPresetResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.set_run_to_preset : null);
            if (response == null) {
                SetRunToPresetResponse setRunToPresetResponse = new SetRunToPresetResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, setRunToPresetResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Schedule writes are answered by linkieCamera through invoke.
     */
    @Override
    public IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> request) {
        return invoke(request);
    }

    /**
     * The sensitivity level write is forwarded to the delegate.
     */
    @Override
    public IOTResponse<SetSensitivityLevelResponse> setSensitivityLevel(IOTRequest<SetSensitivityLevelRequest> request) {
        return invoke(request);
    }

    /**
     * Siren configuration is written by linkieCamera.
     */
    @Override
    public IOTResponse<SetSirenConfigResponse> setSirenConfig(IOTRequest<SetSirenConfigRequest> request) {
        return invoke(request);
    }

    /**
     * Siren state is set through the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<SetSirenStateResponse> setSirenState(IOTRequest<SetSirenStateRequest> request) {
        return invoke(request);
    }

    /**
     * Sound detect enable is written by linkieCamera by method string.
     */
    @Override
    public IOTResponse<SetSoundDetectEnableResponse> setSoundDetectEnable(IOTRequest<SetSoundDetectEnableRequest> request) {
        return invoke(request);
    }

    /**
     * Sound detect sensitivity falls through invoke to the delegate.
     */
    @Override
    public IOTResponse<SetSoundDetectSensitivityResponse> setSoundDetectSensitivity(IOTRequest<SetSoundDetectSensitivityRequest> request) {
        return invoke(request);
    }

    /**
     * The timed siren state goes to linkieCamera. The duration is not read here.
     */
    @Override
    public IOTResponse<SetSirenStateWithDurationResponse> setStateWithDuration(IOTRequest<SetSirenStateWithDurationRequest> request) {
        return invoke(request);
    }

    /**
     * UPnP communication status is set by linkieCamera.
     */
    @Override
    public IOTResponse<SetUpnpCommStatusResponse> setUpnpCommStatus(IOTRequest<SetUpnpCommStatusRequest> request) {
        return invoke(request);
    }

    /**
     * UPnP info is written through invoke's fallback branch.
     */
    @Override
    public IOTResponse<SetUpnpInfoResponse> setUpnpInfo(IOTRequest<SetUpnpInfoRequest> request) {
        return invoke(request);
    }

    /**
     * Video channel quality is set by the wrapped LinkieCamera.
     */
    @Override
    public IOTResponse<SetVideoChannelQualityResponse> setVideoChannelQuality(IOTRequest<SetVideoChannelQualityRequest> request) {
        return invoke(request);
    }

    /**
     * The lens distortion correction attribute is written through linkieCamera.
     */
    @Override
    public IOTResponse<SetVideoLDCAttributeResponse> setVideoLDCAttribute(IOTRequest<SetVideoLDCAttributeRequest> request) {
        return invoke(request);
    }

    /**
     * Video resolution is set by the delegate by method string.
     */
    @Override
    public IOTResponse<SetVideoResolutionResponse> setVideoResolution(IOTRequest<SetVideoResolutionRequest> request) {
        return invoke(request);
    }

    /**
     * Video rotation degree is applied by linkieCamera through invoke.
     */
    @Override
    public IOTResponse<SetVideoRotationDegreeResponse> setVideoRotationDegree(IOTRequest<SetVideoRotationDegreeRequest> request) {
        return invoke(request);
    }

    /**
     * Starts movement, using the direction and speed from the request's control object, in
     * set_move. stopMovingDevice sends the matching set_stop. Success carries an empty
     * StartMovingDeviceResponse.
     */
    @Override
    public IOTResponse<StartMovingDeviceResponse> startMovingDevice(IOTRequest<StartMovingDeviceRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.StartMovingDevice.class);
            StartMovingDeviceRequest startMovingDeviceRequest = request.getData();
            // Request data is optional. When it is present, getControl must not return null,
            // because direction and speed are read from it with no check; a null control throws
            // and ends in the catch block.
            if (startMovingDeviceRequest != null) {
                command.panTiltZoomControl.set_move.direction = startMovingDeviceRequest.getControl().getDirection();
                command.panTiltZoomControl.set_move.speed = startMovingDeviceRequest.getControl().getSpeed();
            }
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // Failure is judged on the set_move section of the reply.
            IOTResponse<StartMovingDeviceResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.set_move : null);
            if (response == null) {
                StartMovingDeviceResponse startMovingDeviceResponse = new StartMovingDeviceResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, startMovingDeviceResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    @Override
    public IOTResponse<StartWiFiScanResponse> startWiFiScan(IOTRequest<StartWiFiScanRequest> request) {
        return invoke(request);
    }

    /**
     * Sends set_stop with no parameters taken from the request. It is the counterpart of
     * startMovingDevice.
     */
    @Override
    public IOTResponse<StopMovingDeviceResponse> stopMovingDevice(IOTRequest<StopMovingDeviceRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newPanTiltZoomControlCommand(PanTiltZoomControl.StopMovingDevice.class);
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand linkieResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // Failure is judged on the set_stop section. Success carries an empty
            // StopMovingDeviceResponse.
            IOTResponse<StopMovingDeviceResponse> response = LinkieCameraUtils.checkError(tpResponse,
                    linkieResponse != null ? linkieResponse.panTiltZoomControl.set_stop : null);
            if (response == null) {
                StopMovingDeviceResponse stopMovingDeviceResponse = new StopMovingDeviceResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, stopMovingDeviceResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Local control updates are forwarded to linkieCamera through invoke.
     */
    @Override
    public IOTResponse<UpdateLocalCtrlResponse> updateLocalCtrl(IOTRequest<UpdateLocalCtrlRequest> request) {
        return invoke(request);
    }

    /**
     * Declared to return UpdateScheduledEventResponse. invoke finds no local case, so the request
     * is answered by linkieCamera.
     */
    @Override
    public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> request) {
        return invoke(request);
    }

}
