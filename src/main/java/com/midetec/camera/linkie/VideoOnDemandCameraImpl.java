/*
 * Turns camera requests into device commands and device replies back into typed responses;
 * requests it does not build commands for are handed to invoke. Each hand-built handler runs the
 * same chain: checkRequired, a LinkieCameraUtils factory creates the command, fields are copied in
 * from request.getData(), the command is sent through getClient, the reply is parsed with
 * getResponse, and the matching reply section is passed to checkError. A null from checkError
 * leads to a result cloned from the request with SUCCESS; otherwise the error response is
 * returned, and any exception goes to IOTUtils.handleException. invoke asks the superclass first
 * and then a PanTiltZoomCameraImpl built on the same broker, which also supplies the device
 * context.
 */
package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.AbstractVideoOnDemandCamera;
import com.midetec.iot.devices.camera.Sensitivity;
import com.midetec.iot.devices.camera.impl.EventTriggerType;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionEnableRequest;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionEnableResponse;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.GetCVRStatusRequest;
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusRequest;
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse;
import com.midetec.iot.devices.camera.impl.GetConnectStatusRequest;
import com.midetec.iot.devices.camera.impl.GetConnectStatusResponse;
import com.midetec.iot.devices.camera.impl.GetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.GetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.GetDeliveryEmailStatusRequest;
import com.midetec.iot.devices.camera.impl.GetDeliveryEmailStatusResponse;
import com.midetec.iot.devices.camera.impl.GetDeliveryVideoClipEnableRequest;
import com.midetec.iot.devices.camera.impl.GetDeliveryVideoClipEnableResponse;
import com.midetec.iot.devices.camera.impl.GetDetectEventStateRequest;
import com.midetec.iot.devices.camera.impl.GetDetectEventStateResponse;
import com.midetec.iot.devices.camera.impl.GetDetectZoneBriefRequest;
import com.midetec.iot.devices.camera.impl.GetDetectZoneBriefResponse;
import com.midetec.iot.devices.camera.impl.GetDetectZoneListRequest;
import com.midetec.iot.devices.camera.impl.GetDetectZoneListResponse;
import com.midetec.iot.devices.camera.impl.GetDetectZoneRangeRequest;
import com.midetec.iot.devices.camera.impl.GetDetectZoneRangeResponse;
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
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexResponse;
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableRequest;
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableResponse;
import com.midetec.iot.devices.camera.impl.GetPersonDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.GetPersonDetectionSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.GetPlaybackInfoRequest;
import com.midetec.iot.devices.camera.impl.GetPlaybackInfoResponse;
import com.midetec.iot.devices.camera.impl.GetSelmeTraRequest;
import com.midetec.iot.devices.camera.impl.GetSelmeTraResponse;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeRequest;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeResponse;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotRequest;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotResponse;
import com.midetec.iot.devices.camera.impl.GetPubIPRequest;
import com.midetec.iot.devices.camera.impl.GetPubIPResponse;
import com.midetec.iot.devices.camera.impl.GetQuickResponseListRequest;
import com.midetec.iot.devices.camera.impl.GetQuickResponseListResponse;
import com.midetec.iot.devices.camera.impl.GetRecordZoneBriefRequest;
import com.midetec.iot.devices.camera.impl.GetRecordZoneBriefResponse;
import com.midetec.iot.devices.camera.impl.GetRecordZoneListRequest;
import com.midetec.iot.devices.camera.impl.GetRecordZoneListResponse;
import com.midetec.iot.devices.camera.impl.GetRecordZoneRangeRequest;
import com.midetec.iot.devices.camera.impl.GetRecordZoneRangeResponse;
import com.midetec.iot.devices.camera.impl.GetSdCardStateRequest;
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse;
import com.midetec.iot.devices.camera.impl.GetSdEncConfigRequest;
import com.midetec.iot.devices.camera.impl.GetSdEncConfigResponse;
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
import com.midetec.iot.devices.camera.impl.GetVideoOnDemandStatusRequest;
import com.midetec.iot.devices.camera.impl.GetVideoOnDemandStatusResponse;
import com.midetec.iot.devices.camera.impl.GetVideoResolutionRequest;
import com.midetec.iot.devices.camera.impl.GetVideoResolutionResponse;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;
import com.midetec.iot.devices.camera.impl.ResetPlaybackConnectionRequest;
import com.midetec.iot.devices.camera.impl.ResetPlaybackConnectionResponse;
import com.midetec.iot.devices.camera.impl.SendHeartbeatRequest;
import com.midetec.iot.devices.camera.impl.SendHeartbeatResponse;
import com.midetec.iot.devices.camera.impl.SetBabyCryDetectionEnableRequest;
import com.midetec.iot.devices.camera.impl.SetBabyCryDetectionEnableResponse;
import com.midetec.iot.devices.camera.impl.SetBabyCryDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetBabyCryDetectionSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.SetCVRStatusRequest;
import com.midetec.iot.devices.camera.impl.SetCVRStatusResponse;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsFirstRequest;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsFirstResponse;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsSecondRequest;
import com.midetec.iot.devices.camera.impl.SetCameraHomeAwaySettingsSecondResponse;
import com.midetec.iot.devices.camera.impl.SetChimeRequest;
import com.midetec.iot.devices.camera.impl.SetChimeResponse;
import com.midetec.iot.devices.camera.impl.SetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.SetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.SetCloudStorageStatusRequest;
import com.midetec.iot.devices.camera.impl.SetCloudStorageStatusResponse;
import com.midetec.iot.devices.camera.impl.SetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.SetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.SetDeliveryEmailStatusRequest;
import com.midetec.iot.devices.camera.impl.SetDeliveryEmailStatusResponse;
import com.midetec.iot.devices.camera.impl.SetDeliveryVideoClipEnableRequest;
import com.midetec.iot.devices.camera.impl.SetDeliveryVideoClipEnableResponse;
import com.midetec.iot.devices.camera.impl.SetDndEnableRequest;
import com.midetec.iot.devices.camera.impl.SetDndEnableResponse;
import com.midetec.iot.devices.camera.impl.SetDownloadPlaybackRequest;
import com.midetec.iot.devices.camera.impl.SetDownloadPlaybackResponse;
import com.midetec.iot.devices.camera.impl.SetEnableRequest;
import com.midetec.iot.devices.camera.impl.SetEnableResponse;
import com.midetec.iot.devices.camera.impl.SetForceLampStateRequest;
import com.midetec.iot.devices.camera.impl.SetForceLampStateResponse;
import com.midetec.iot.devices.camera.impl.SetForceLampTimeRequest;
import com.midetec.iot.devices.camera.impl.SetForceLampTimeResponse;
import com.midetec.iot.devices.camera.impl.SetFormatSdCardRequest;
import com.midetec.iot.devices.camera.impl.SetFormatSdCardResponse;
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
import com.midetec.iot.devices.camera.impl.SetPausePlaybackRequest;
import com.midetec.iot.devices.camera.impl.SetPausePlaybackResponse;
import com.midetec.iot.devices.camera.impl.SetPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.SetPersonZendaVexResponse;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableRequest;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableResponse;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionSensitivityLevelResponse;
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
import com.midetec.iot.devices.camera.impl.SetSdEncConfigRequest;
import com.midetec.iot.devices.camera.impl.SetSdEncConfigResponse;
import com.midetec.iot.devices.camera.impl.SetSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.SetSoundDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.SetSoundDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.SetSoundDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.SetSoundDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.SetStartPlaybackRequest;
import com.midetec.iot.devices.camera.impl.SetStartPlaybackResponse;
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
import com.midetec.iot.devices.camera.impl.VideoOnDemandClip;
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

/**
 * Every override here is either a one-line forward to invoke or a self-contained send, parse and
 * map handler. The only field is linkieCamera, and the handlers keep no other state between calls,
 * so they can run in any order.
 */
public class VideoOnDemandCameraImpl extends AbstractVideoOnDemandCamera {

  /**
   * This is where invoke falls back when the superclass returns null, and it is the source of
   * getDeviceContext. It is package-private and not final, so code in the same package can replace
   * it. It must stay non-null for both of those paths to work.
   */
  PanTiltZoomCameraImpl linkieCamera;

  /**
   * The same MessageBroker goes to both the superclass and the fallback camera, so both dispatch
   * paths share one broker. The fallback is created here, before any request can reach invoke.
   */
  public VideoOnDemandCameraImpl(MessageBroker messageBroker) {
    super(messageBroker);
    this.linkieCamera = new PanTiltZoomCameraImpl(messageBroker);
  }

  /**
   * The declared result is CreateScheduledEventResponse, so a do-not-disturb rule is reported in
   * the same shape as a new scheduled event. invoke returns a raw IOTResponse, so the generic type
   * is not checked at run time. The caller gets whatever the superclass or the fallback produced.
   */
  @Override
  public IOTResponse<CreateScheduledEventResponse> addDndRule(
      IOTRequest<AddDndRuleRequest> request) {
    return invoke(request);
  }

  /**
   * This is a plain pass-through. The check on the method parameter happens inside invoke, so an
   * invalid request comes back as a response carrying InvalidRequestException rather than as a
   * thrown exception.
   */
  @Override
  public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(
      IOTRequest<CreateScheduledEventRequest> request) {
    return invoke(request);
  }

  /**
   * This has no device command of its own. If neither the superclass nor the fallback handles it,
   * the null returned by the fallback reaches the caller.
   */
  @Override
  public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(
      IOTRequest<DeleteAllScheduledEventsRequest> request) {
    return invoke(request);
  }

  /**
   * The rule deletion reuses DeleteScheduledEventResponse, the same result type as
   * deleteScheduledEvent below. Both are routed through invoke.
   */
  @Override
  public IOTResponse<DeleteScheduledEventResponse> deleteDndRule(
      IOTRequest<DeleteDndRuleRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(
      IOTRequest<DeleteScheduledEventRequest> request) {
    return invoke(request);
  }

  /**
   * The rule edit shares UpdateScheduledEventResponse with updateScheduledEvent at the end of the
   * class. Both are answered by whichever of the two dispatch paths accepts the request.
   */
  @Override
  public IOTResponse<UpdateScheduledEventResponse> editDndRule(
      IOTRequest<EditDndRuleRequest> request) {
    return invoke(request);
  }

  /**
   * This reads the baby-cry sensitivity with a parameterless Intelligence command. The reply
   * string becomes a Sensitivity through Sensitivity.fromValue.
   */
  @Override
  public IOTResponse<GetBabyCryDetectionSensitivityLevelResponse> getBabyCryDetectionSensitivityLevel(
      IOTRequest<GetBabyCryDetectionSensitivityLevelRequest> request) {
    // The try covers the whole chain, so a failure in validation, sending, casting, parsing or
    // mapping ends as an IOTUtils.handleException response and is never thrown to the caller.
    try {
      // An exception thrown by checkRequired skips the device call entirely and is handled by the
      // catch below.
      checkRequired(request);
      // The object returned by send() is cast to TPDeviceResponse. If a different type comes back,
      // the ClassCastException is caught and turned into an error response like any other failure.
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request,
          LinkieCameraUtils.newIntelligenceCommand(
              LinkieCameraCommand.Intelligence.GetBabyCryDetectionSensitivityLevel.class)).send();
      // getResponse parses the raw reply into a LinkieCameraCommand. When it returns null, the
      // ternary below passes null to checkError instead of dereferencing the missing reply.
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      // The transport response and the specific reply section are both given to checkError, and a
      // null return is the only success signal. The raw IOTResponse type lets one helper's result
      // be returned from every handler, whatever its generic type.
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.intelligence.get_bcd_sensitivity_level
              : null);
      if (errorResponse == null) {
        GetBabyCryDetectionSensitivityLevelResponse result = new GetBabyCryDetectionSensitivityLevelResponse();

        // If the success branch is reached while a reply section is null, this dereference throws,
        // and the catch handles it like any other failure.
        String sensitivity = deviceResponseData.intelligence.get_bcd_sensitivity_level.value;
        // Only a non-null string goes to Sensitivity.fromValue. A reply without a value gives a
        // result whose sensitivity is left unset rather than a failure.
        if (sensitivity != null) {
          result.setSensitivity(Sensitivity.fromValue(sensitivity));
        }

        // The success response is derived from the request with clone, the same way invoke builds
        // its invalid-request response, so both paths produce the same kind of response object.
        IOTResponse<GetBabyCryDetectionSensitivityLevelResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This reads whether baby-cry detection is on, using the Intelligence get_bcd_enable section.
   * Only the reply text is inspected.
   */
  @Override
  public IOTResponse<GetBabyCryDetectionEnableResponse> getBabyCryDetectionStatus(
      IOTRequest<GetBabyCryDetectionEnableRequest> request) {
    try {
      checkRequired(request);
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request,
          LinkieCameraUtils.newIntelligenceCommand(
              LinkieCameraCommand.Intelligence.GetBabyCryDetectionEnable.class)).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.intelligence.get_bcd_enable : null);
      if (errorResponse == null) {
        GetBabyCryDetectionEnableResponse result = new GetBabyCryDetectionEnableResponse();
        // The literal is on the left, so a null value gives false without throwing. "ON" and "On"
        // give true; "off" or any other text gives false.
        result.setEnable(
            "on".equalsIgnoreCase(deviceResponseData.intelligence.get_bcd_enable.value));
        IOTResponse<GetBabyCryDetectionEnableResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * Battery status has no hand-built command here. It is answered by the superclass or by the
   * fallback camera.
   */
  @Override
  public IOTResponse<GetBatteryStatusResponse> getBatteryStatus(
      IOTRequest<GetBatteryStatusRequest> request) {
    return invoke(request);
  }

  /**
   * The button LED getter is forwarded. Its pair, setButtonLed, is forwarded the same way, so both
   * sides of this setting use one dispatch path.
   */
  @Override
  public IOTResponse<GetButtonLedResponse> getButtonLed(IOTRequest<GetButtonLedRequest> request) {
    return invoke(request);
  }

  /**
   * This reads the CVR switch from the VideoOnDemand get_is_enable section. The text is mapped to
   * a boolean with the same "on" rule as the detection getters.
   */
  @Override
  public IOTResponse<GetCVRStatusResponse> getCVRStatus(IOTRequest<GetCVRStatusRequest> request) {
    try {
      checkRequired(request);
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request,
          LinkieCameraUtils.newVideoOnDemandCommand(
              LinkieCameraCommand.VideoOnDemand.GetCVRStatus.class)).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.get_is_enable : null);
      if (errorResponse == null) {
        GetCVRStatusResponse result = new GetCVRStatusResponse();
        // Any value other than a case-insensitive "on", including null, reports the switch as
        // disabled.
        result.setEnabled(
            "on".equalsIgnoreCase(deviceResponseData.videoOnDemand.get_is_enable.value));
        IOTResponse<GetCVRStatusResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * Clip audio is not mapped here. The request goes through invoke's validation, then the
   * superclass, then the fallback.
   */
  @Override
  public IOTResponse<GetClipAudioEnableResponse> getClipAudioEnable(
      IOTRequest<GetClipAudioEnableRequest> request) {
    return invoke(request);
  }

  /**
   * The cloud storage status is read from the Delivery local-clip section, not from a
   * VideoOnDemand section. The reply's enabled field is copied without any string mapping.
   */
  @Override
  public IOTResponse<GetCloudStorageStatusResponse> getCloudStorageStatus(
      IOTRequest<GetCloudStorageStatusRequest> request) {
    try {
      checkRequired(request);
      // A Delivery command is built here, so the reply is read below from
      // deviceResponseData.delivery rather than videoOnDemand.
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request,
          LinkieCameraUtils.newDeliveryCommand(
              LinkieCameraCommand.Delivery.GetLocalClipEnable.class)).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.delivery.get_local_clip_is_enable : null);
      if (errorResponse == null) {
        GetCloudStorageStatusResponse result = new GetCloudStorageStatusResponse();
        // enabled is copied as the device reports it. No "on"/"off" translation happens here,
        // unlike the getters above.
        result.setEnabled(deviceResponseData.delivery.get_local_clip_is_enable.enabled);
        IOTResponse<GetCloudStorageStatusResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * The connect status has no local mapping. The result type is trusted to match whatever the
   * dispatched handler returns.
   */
  @Override
  public IOTResponse<GetConnectStatusResponse> getConnectStatus(
      IOTRequest<GetConnectStatusRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetDayNightModeResponse> getDayNightMode(
      IOTRequest<GetDayNightModeRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetDeliveryEmailStatusResponse> getDeliveryEmailStatus(
      IOTRequest<GetDeliveryEmailStatusRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetDeliveryVideoClipEnableResponse> getDeliveryVideoClipEnable(
      IOTRequest<GetDeliveryVideoClipEnableRequest> request) {
    return invoke(request);
  }

  /**
   * This asks the device about a detection event at a given timestamp. It returns three flags:
   * whether the event finished, whether there is motion, and whether video is ready.
   */
  @Override
  public IOTResponse<GetDetectEventStateResponse> getDetectEventState(
      IOTRequest<GetDetectEventStateRequest> request) {
    try {
      checkRequired(request);
      LinkieCameraCommand cameraCommand = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.GetDetectEventState.class);
      // The request data is read before any field is written. A null data object makes the
      // timestamp read below throw, which the catch handles.
      GetDetectEventStateRequest getDetectEventStateRequest = request.getData();
      // The timestamp is written only when a command object exists. With a null command, getClient
      // still receives that null.
      if (cameraCommand != null) {
        // The timestamp is copied without scaling, unlike the zone queries below, which divide
        // their start and end times by 1000 before sending.
        cameraCommand.videoOnDemand.get_detect_event_state.timestamp = getDetectEventStateRequest
            .getTimestamp();
      }

      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils
          .getClient(request, cameraCommand)
          .send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.get_detect_event_state
              : null);
      if (errorResponse == null) {
        GetDetectEventStateResponse result = new GetDetectEventStateResponse();
        // The three flags are copied straight from the reply section, with no conversion between
        // reply and result.
        result.setEventFinish(deviceResponseData.videoOnDemand.get_detect_event_state.is_event_finish);
        result.setMoving(deviceResponseData.videoOnDemand.get_detect_event_state.is_moving);
        result.setVideoReady(deviceResponseData.videoOnDemand.get_detect_event_state.is_video_ready);

        IOTResponse<GetDetectEventStateResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This requests a coarse list of detection clips between two times, with a step value. It
   * returns one clip per reply entry, holding only its start and end times.
   */
  @Override
  public IOTResponse<GetDetectZoneBriefResponse> getDetectZoneBrief(
      IOTRequest<GetDetectZoneBriefRequest> request) {
    try {
      checkRequired(request);

      // The request data is fetched first; its start, end and step go into the command only if the
      // factory returned a command.
      GetDetectZoneBriefRequest getDetectZoneBriefRequest = request.getData();
      LinkieCameraCommand cameraCommand = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.GetDetectZoneBrief.class);
      if (cameraCommand != null) {
        // Request times are divided by 1000 with integer division, which truncates. A start of
        // 1700000000999 is sent as 1700000000, so any remainder below 1000 is dropped.
        cameraCommand.videoOnDemand.get_detect_zone_brief.start_time =
            getDetectZoneBriefRequest.getStartTime() / 1000L;
        cameraCommand.videoOnDemand.get_detect_zone_brief.end_time =
            getDetectZoneBriefRequest.getEndTime() / 1000L;
        // step is passed through as given, without the 1000 scaling applied to the times.
        cameraCommand.videoOnDemand.get_detect_zone_brief.step = getDetectZoneBriefRequest.getStep();
      }

      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils
          .getClient(request, cameraCommand)
          .send();

      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());

      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.get_detect_zone_brief : null);
      if (errorResponse == null) {
        // The clip list lives under value here, whereas the full detect list uses list. The two
        // reply sections are shaped differently.
        List<LinkieCameraCommand.VideoOnDemandClipInfo> videoOnDemandClipInfos =
            deviceResponseData.videoOnDemand.get_detect_zone_brief.value;
        // A fresh ArrayList is built, so the result does not share the parsed reply's list object.
        List<VideoOnDemandClip> videoOnDemandClips = new ArrayList<>();

        // An empty reply list gives an empty result list. A null list throws when the loop starts,
        // and the catch turns that into an error response.
        for (LinkieCameraCommand.VideoOnDemandClipInfo clipInfo : videoOnDemandClipInfos) {
          VideoOnDemandClip clip = new VideoOnDemandClip();
          // Device times are multiplied by 1000 on the way back. A start_time of 1700000000
          // becomes 1700000000000. Combined with the truncating division on the way out, a request
          // start of 1999 is sent as 1, and a device value of 1 comes back as 1000.
          clip.setStartTime(clipInfo.start_time * 1000L);
          clip.setEndTime(clipInfo.end_time * 1000L);
          videoOnDemandClips.add(clip);
        }

        GetDetectZoneBriefResponse result = new GetDetectZoneBriefResponse();
        result.setVideoOnDemandClips(videoOnDemandClips);

        IOTResponse<GetDetectZoneBriefResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This requests the full detection clip list for a time window. Beyond the brief query, it
   * returns a total count, the reported window, and each clip's trigger type.
   */
  @Override
  public IOTResponse<GetDetectZoneListResponse> getDetectZoneList(
      IOTRequest<GetDetectZoneListRequest> request) {
    try {
      checkRequired(request);

      // Only start and end are sent here; this query carries no step value, unlike the brief form.
      GetDetectZoneListRequest getDetectZoneListRequest = request.getData();
      LinkieCameraCommand cameraCommand = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.GetDetectZoneList.class);

      if (cameraCommand != null) {
        // The same truncating division by 1000 as the brief query: an end of 1700000500400 is sent
        // as 1700000500.
        cameraCommand.videoOnDemand.get_detect_zone_list.start_time =
            getDetectZoneListRequest.getStartTime() / 1000L;
        cameraCommand.videoOnDemand.get_detect_zone_list.end_time =
            getDetectZoneListRequest.getEndTime() / 1000L;
      }

      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils
          .getClient(request, cameraCommand)
          .send();

      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());

      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.get_detect_zone_list : null);
      if (errorResponse == null) {
        List<LinkieCameraCommand.VideoOnDemandClipInfo> videoOnDemandClipInfos =
            deviceResponseData.videoOnDemand.get_detect_zone_list.list;

        List<VideoOnDemandClip> videoOnDemandClips = new ArrayList<>();
        for (LinkieCameraCommand.VideoOnDemandClipInfo clipInfo : videoOnDemandClipInfos) {
          VideoOnDemandClip clip = new VideoOnDemandClip();

          clip.setStartTime(clipInfo.start_time * 1000L);
          clip.setEndTime(clipInfo.end_time * 1000L);

          // alarm_type is read per clip, so clips in one reply can carry different trigger types.
          String alarmType = clipInfo.alarm_type;
          // Only a non-null alarm type is passed to EventTriggerType.fromValue. A clip without one
          // keeps its trigger type unset, and the rest of the list is still built.
          if (alarmType != null) {
            clip.setEventTriggerType(EventTriggerType.fromValue(alarmType));
          }

          videoOnDemandClips.add(clip);
        }

        GetDetectZoneListResponse result = new GetDetectZoneListResponse();
        // total_number is copied unscaled because it is a count. The reply's own start and end are
        // scaled up by 1000 like the clip times, so the window may differ from what was requested.
        result.setTotalNumber(deviceResponseData.videoOnDemand.get_detect_zone_list.total_number);
        result.setStartTime(deviceResponseData.videoOnDemand.get_detect_zone_list.start_time * 1000L);
        result.setEndTime(deviceResponseData.videoOnDemand.get_detect_zone_list.end_time * 1000L);
        result.setVideoOnDemandClips(videoOnDemandClips);

        IOTResponse<GetDetectZoneListResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This reads the available detection time range with no request parameters. Both bounds are
   * scaled up by 1000 before they are returned.
   */
  @Override
  public IOTResponse<GetDetectZoneRangeResponse> getDetectZoneRange(
      IOTRequest<GetDetectZoneRangeRequest> request) {
    try {
      checkRequired(request);

      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils
          .getClient(request, LinkieCameraUtils.newVideoOnDemandCommand(
              LinkieCameraCommand.VideoOnDemand.GetDetectZoneRange.class))
          .send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());

      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.get_detect_zone_range : null);

      if (errorResponse == null) {
        GetDetectZoneRangeResponse result = new GetDetectZoneRangeResponse();
        // A device start_time of 1600000000 is reported as 1600000000000. The end is scaled the
        // same way.
        result.setStartTime(deviceResponseData.videoOnDemand.get_detect_zone_range.start_time * 1000L);
        result.setEndTime(deviceResponseData.videoOnDemand.get_detect_zone_range.end_time * 1000L);
        IOTResponse<GetDetectZoneRangeResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * The category is a constant, the same for every instance and call.
   */
  @Override
  public DeviceCategory getDeviceCategory() {
    return DeviceCategory.DEVICE_CAMERA;
  }

  /**
   * The device context comes only from the fallback camera, so this class and its fallback report
   * the same context for a given caller identifier.
   */
  @Override
  public DeviceContext getDeviceContext(String callerIdentifier) {
    return linkieCamera.getDeviceContext(callerIdentifier);
  }

  /**
   * The device type is a fixed string literal for every instance, independent of the request or
   * broker.
   */
  @Override
  public String getDeviceType() {
    return "IOT.IPCAMERA";
  }

  /**
   * Do-not-disturb enable reads are forwarded. Its setter, setDndEnable, also goes through invoke,
   * so reads and writes meet the same handlers.
   */
  @Override
  public IOTResponse<GetDndEnableResponse> getDndEnable(IOTRequest<GetDndEnableRequest> request) {
    return invoke(request);
  }

  /**
   * The rule list comes back as a GetScheduleResponse, the same type getSchedule returns, because
   * both are answered through invoke.
   */
  @Override
  public IOTResponse<GetScheduleResponse> getDndRules(IOTRequest<GetDndRulesRequest> request) {
    return invoke(request);
  }

  /**
   * Doorbell settings are forwarded. getOutdoorCameraSettings below declares this same response
   * type.
   */
  @Override
  public IOTResponse<GetDoorbellCameraSettingsResponse> getDoorbellCameraSettings(
      IOTRequest<GetDoorbellCameraSettingsRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetEnableResponse> getEnable(IOTRequest<GetEnableRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetForceLampStateResponse> getForceLampState(
      IOTRequest<GetForceLampStateRequest> request) {
    return invoke(request);
  }

  /**
   * The parameter type is GetForceLampStateRequest while the result is GetForceLampTimeResponse.
   * The answer depends on how the dispatch paths treat this request, not on these declared types.
   */
  @Override
  public IOTResponse<GetForceLampTimeResponse> getForceLampTime(
      IOTRequest<GetForceLampStateRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetLampStatusResponse> getLampStatus(IOTRequest<GetLampStatusRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> request) {
    return invoke(request);
  }

  /**
   * The media key read is forwarded without local handling. Any value comes from whichever handler
   * accepts the request.
   */
  @Override
  public IOTResponse<GetMediaPskResponse> getMediaPsk(IOTRequest<GetMediaPskRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetMicConfigResponse> getMicConfig(IOTRequest<GetMicConfigRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetMinTriggerTimeResponse> getMinTriggerTime(
      IOTRequest<GetMinTriggerTimeRequest> request) {
    return invoke(request);
  }

  /**
   * These motion getters are all forwarded. None of the motion settings has a hand-built device
   * command in this class.
   */
  @Override
  public IOTResponse<GetMotionZendaVexResponse> getMotionZendaVex(
      IOTRequest<GetMotionZendaVexRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetMotionDetectEnableResponse> getMotionDetectEnable(
      IOTRequest<GetMotionDetectEnableRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetMotionDetectSensitivityResponse> getMotionDetectSensitivity(
      IOTRequest<GetMotionDetectSensitivityRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetMultiCameraSettingResponse> getMultiCameraSetting(
      IOTRequest<GetMultiCameraSettingRequest> request) {
    return invoke(request);
  }

  /**
   * The combined night-vision and motion read is forwarded like its single-setting counterparts.
   */
  @Override
  public IOTResponse<GetNightVisionMotionSettingResponse> getNightVisionAndMotionSetting(
      IOTRequest<GetNightVisionMotionSettingRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetNightVisionModeResponse> getNightVisionMode(
      IOTRequest<GetNightVisionModeRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetOSDLogoEnableResponse> getOSDLogoEnable(
      IOTRequest<GetOSDLogoEnableRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetOSDTimeEnableResponse> getOSDTimeEnable(
      IOTRequest<GetOSDTimeEnableRequest> request) {
    return invoke(request);
  }

  /**
   * Outdoor settings are declared to return GetDoorbellCameraSettingsResponse, so both camera
   * kinds share one result shape.
   */
  @Override
  public IOTResponse<GetDoorbellCameraSettingsResponse> getOutdoorCameraSettings(
      IOTRequest<GetOutdoorCameraSettingsRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetPersonZendaVexResponse> getPersonZendaVex(
      IOTRequest<GetPersonZendaVexRequest> request) {
    return invoke(request);
  }

  /**
   * This reads the person-detection sensitivity. The day and night levels are copied from the
   * reply unchanged; no Sensitivity conversion is applied here, unlike the baby-cry getter.
   */
  @Override
  public IOTResponse<GetPersonDetectionSensitivityLevelResponse> getPersonDetectionSensitivityLevel(
      IOTRequest<GetPersonDetectionSensitivityLevelRequest> request) {
    try {
      checkRequired(request);
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request,
          LinkieCameraUtils.newIntelligenceCommand(
              LinkieCameraCommand.Intelligence.GetPersonDetectionSensitivityLevel.class)).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.intelligence.get_pd_sensitivity_level
              : null);
      if (errorResponse == null) {
        GetPersonDetectionSensitivityLevelResponse result = new GetPersonDetectionSensitivityLevelResponse();
        // Both levels come from the same reply section, so one device call fills both fields.
        result.setDayModeLevel(
            deviceResponseData.intelligence.get_pd_sensitivity_level.day_mode_level);
        result.setNightModeLevel(
            deviceResponseData.intelligence.get_pd_sensitivity_level.night_mode_level);
        IOTResponse<GetPersonDetectionSensitivityLevelResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This reads the person-detection switch from the Intelligence get_pd_enable section. It uses
   * the same case-insensitive "on" rule.
   */
  @Override
  public IOTResponse<GetPersonDetectionEnableResponse> getPersonDetectionStatus(
      IOTRequest<GetPersonDetectionEnableRequest> request) {
    try {
      checkRequired(request);
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request,
          LinkieCameraUtils.newIntelligenceCommand(
              LinkieCameraCommand.Intelligence.GetPersonDetectionEnable.class)).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.intelligence.get_pd_enable : null);
      if (errorResponse == null) {
        GetPersonDetectionEnableResponse result = new GetPersonDetectionEnableResponse();
        // null, "off" or any text other than "on" in any case gives false.
        result.setEnable("on".equalsIgnoreCase(deviceResponseData.intelligence.get_pd_enable.value));
        IOTResponse<GetPersonDetectionEnableResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This reads playback information for one player. It combines SD card capacity figures, the
   * playback switch, and whether the player slot is occupied.
   */
  @Override
  public IOTResponse<GetPlaybackInfoResponse> getPlaybackInfo(
      IOTRequest<GetPlaybackInfoRequest> request) {
    try {
      checkRequired(request);
      // The command is used without a null check here. A null command makes the player_id write
      // throw, and the catch turns that into an error response.
      LinkieCameraCommand command = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.GetPlaybackInfo.class);
      GetPlaybackInfoRequest getPlaybackInfoRequest = request.getData();
      // The player id comes from getPlayerId, whereas the other VideoOnDemand calls below fill
      // player_id from getAppId.
      command.videoOnDemand.get_playback_info.player_id = getPlaybackInfoRequest.getPlayerId();
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.get_playback_info : null);
      if (errorResponse == null) {
        GetPlaybackInfoResponse result = new GetPlaybackInfoResponse();
        // The capacity and state fields are copied unchanged, in the same order and with the same
        // setters as getSdCardState.
        result.setReserveCapacity(deviceResponseData.videoOnDemand.get_playback_info.reserve_capacity);
        result.setSdCapacity(deviceResponseData.videoOnDemand.get_playback_info.sd_capacity);
        result.setState(deviceResponseData.videoOnDemand.get_playback_info.state);
        result.setDetect_state(deviceResponseData.videoOnDemand.get_playback_info.detect_state);
        result.setTotal(deviceResponseData.videoOnDemand.get_playback_info.total);
        result.setFree(deviceResponseData.videoOnDemand.get_playback_info.free);
        result.setUsed(deviceResponseData.videoOnDemand.get_playback_info.used);
        // value maps to enabled only for a case-insensitive "on"; null or anything else gives
        // false.
        result.setEnabled("on".equalsIgnoreCase(deviceResponseData.videoOnDemand.get_playback_info.value));
        // occupied_state maps to true only for "1". "0", null or any other text leaves the slot
        // reported as free.
        result.setOccupied("1".equalsIgnoreCase(deviceResponseData.videoOnDemand.get_playback_info.occupied_state));
        // extra_msg is passed through as-is and may be null.
        result.setMessage(deviceResponseData.videoOnDemand.get_playback_info.extra_msg);
        IOTResponse<GetPlaybackInfoResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This request has no hand-built command. It goes straight into invoke, and the response type is
   * whatever that dispatch returns.
   */
  @Override
  public IOTResponse<GetSelmeTraResponse> getSelmeTra(
      IOTRequest<GetSelmeTraRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetPowerSaveModeResponse> getPowerSaveMode(
      IOTRequest<GetPowerSaveModeRequest> request) {
    return invoke(request);
  }

  /**
   * Snapshot requests are forwarded. Any image or reference in the result is produced by the
   * dispatched handler, not here.
   */
  @Override
  public IOTResponse<GetPreviewSnapshotResponse> getPreviewSnapshot(
      IOTRequest<GetPreviewSnapshotRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetPubIPResponse> getPubIP(IOTRequest<GetPubIPRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetQuickResponseListResponse> getQuickResponseList(
      IOTRequest<GetQuickResponseListRequest> request) {
    return invoke(request);
  }

  /**
   * This requests a coarse record-clip list over a window, with a step value. It mirrors
   * getDetectZoneBrief but reads and writes the record sections.
   */
  @Override
  public IOTResponse<GetRecordZoneBriefResponse> getRecordZoneBrief(
      IOTRequest<GetRecordZoneBriefRequest> request) {
    try {
      checkRequired(request);

      GetRecordZoneBriefRequest getRecordZoneBriefRequest = request.getData();

      LinkieCameraCommand cameraCommand = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.GetRecordZoneBrief.class);
      if (cameraCommand != null) {
        // A start of 1700000000750 is sent as 1700000000, because integer division truncates. The
        // end is handled the same way.
        cameraCommand.videoOnDemand.get_record_zone_brief.start_time =
            getRecordZoneBriefRequest.getStartTime() / 1000L;
        cameraCommand.videoOnDemand.get_record_zone_brief.end_time =
            getRecordZoneBriefRequest.getEndTime() / 1000L;
        // step is copied unscaled, as in the detect brief query.
        cameraCommand.videoOnDemand.get_record_zone_brief.step =
            getRecordZoneBriefRequest.getStep();
      }

      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils
          .getClient(request, cameraCommand)
          .send();

      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());

      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.get_record_zone_brief : null);
      if (errorResponse == null) {
        List<LinkieCameraCommand.VideoOnDemandClipInfo> videoOnDemandClipInfos =
            deviceResponseData.videoOnDemand.get_record_zone_brief.value;
        List<VideoOnDemandClip> videoOnDemandClips = new ArrayList<>();

        // As in the detect brief: a null value list throws and is caught, an empty one gives no
        // clips, and each time is scaled up by 1000.
        for (LinkieCameraCommand.VideoOnDemandClipInfo clipInfo : videoOnDemandClipInfos) {
          VideoOnDemandClip clip = new VideoOnDemandClip();
          clip.setStartTime(clipInfo.start_time * 1000L);
          clip.setEndTime(clipInfo.end_time * 1000L);
          videoOnDemandClips.add(clip);
        }

        GetRecordZoneBriefResponse result = new GetRecordZoneBriefResponse();
        result.setVideoOnDemandClips(videoOnDemandClips);

        IOTResponse<GetRecordZoneBriefResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This requests the full record-clip list. Unlike the detect list, it copies no alarm type, so
   * these clips never get a trigger type from this method.
   */
  @Override
  public IOTResponse<GetRecordZoneListResponse> getRecordZoneList(
      IOTRequest<GetRecordZoneListRequest> request) {
    try {
      checkRequired(request);

      GetRecordZoneListRequest getRecordZoneListRequest = request.getData();
      LinkieCameraCommand cameraCommand = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.GetRecordZoneList.class);

      if (cameraCommand != null) {
        // Only start and end are sent; both are divided by 1000 with truncation.
        cameraCommand.videoOnDemand.get_record_zone_list.start_time =
            getRecordZoneListRequest.getStartTime() / 1000L;
        cameraCommand.videoOnDemand.get_record_zone_list.end_time =
            getRecordZoneListRequest.getEndTime() / 1000L;
      }

      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils
          .getClient(request, cameraCommand)
          .send();

      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());

      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.get_record_zone_list : null);
      if (errorResponse == null) {
        List<LinkieCameraCommand.VideoOnDemandClipInfo> videoOnDemandClipInfos =
            deviceResponseData.videoOnDemand.get_record_zone_list.list;

        List<VideoOnDemandClip> videoOnDemandClips = new ArrayList<>();
        for (LinkieCameraCommand.VideoOnDemandClipInfo clipInfo : videoOnDemandClipInfos) {
          VideoOnDemandClip clip = new VideoOnDemandClip();
          clip.setStartTime(clipInfo.start_time * 1000L);
          clip.setEndTime(clipInfo.end_time * 1000L);
          videoOnDemandClips.add(clip);
        }

        GetRecordZoneListResponse result = new GetRecordZoneListResponse();
        // The count is copied unscaled; the window bounds are scaled up by 1000.
        result.setTotalNumber(deviceResponseData.videoOnDemand.get_record_zone_list.total_number);
        result.setStartTime(deviceResponseData.videoOnDemand.get_record_zone_list.start_time * 1000L);
        // setEndTIme is the setter as named on GetRecordZoneListResponse; it receives the scaled
        // end time.
        result.setEndTIme(deviceResponseData.videoOnDemand.get_record_zone_list.end_time * 1000L);
        result.setVideoOnDemandClips(videoOnDemandClips);

        IOTResponse<GetRecordZoneListResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This reads the available record time range with a parameterless command. Both bounds are
   * multiplied by 1000, as in getDetectZoneRange.
   */
  @Override
  public IOTResponse<GetRecordZoneRangeResponse> getRecordZoneRange(
      IOTRequest<GetRecordZoneRangeRequest> request) {
    try {
      checkRequired(request);

      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils
          .getClient(request, LinkieCameraUtils.newVideoOnDemandCommand(
              LinkieCameraCommand.VideoOnDemand.GetRecordZoneRange.class))
          .send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());

      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.get_record_zone_range : null);

      if (errorResponse == null) {
        GetRecordZoneRangeResponse result = new GetRecordZoneRangeResponse();
        result.setStartTime(deviceResponseData.videoOnDemand.get_record_zone_range.start_time * 1000L);
        result.setEndTime(deviceResponseData.videoOnDemand.get_record_zone_range.end_time * 1000L);
        IOTResponse<GetRecordZoneRangeResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * Schedule reads are forwarded; getDndRules returns the same GetScheduleResponse type through
   * the same path.
   */
  @Override
  public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request) {
    return invoke(request);
  }

  /**
   * This reads the SD card state with an SdCard command. It copies seven fields without
   * conversion, the same set getPlaybackInfo fills from its own section.
   */
  @Override
  public IOTResponse<GetSdCardStateResponse> getSdCardState(IOTRequest<GetSdCardStateRequest> request) {
    try {
      checkRequired(request);
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request,
          LinkieCameraUtils.newSdCardCommand(LinkieCameraCommand.SdCard.GetSdCardState.class)).send();
      // Both the reply parse and the section lookup go through sdCard, so a reply without that
      // section reaches checkError as null.
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.sdCard.get_sd_card_state : null);
      if (errorResponse == null) {
        GetSdCardStateResponse result = new GetSdCardStateResponse();
        result.setReserveCapacity(deviceResponseData.sdCard.get_sd_card_state.reserve_capacity);
        result.setSdCapacity(deviceResponseData.sdCard.get_sd_card_state.sd_capacity);
        result.setState(deviceResponseData.sdCard.get_sd_card_state.state);
        result.setDetect_state(deviceResponseData.sdCard.get_sd_card_state.detect_state);
        result.setTotal(deviceResponseData.sdCard.get_sd_card_state.total);
        result.setFree(deviceResponseData.sdCard.get_sd_card_state.free);
        result.setUsed(deviceResponseData.sdCard.get_sd_card_state.used);
        IOTResponse<GetSdCardStateResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This reads whether SD encryption is on. Only sd_enc_enable is mapped; the user-key flag set by
   * setSdEncConfig is not read back here.
   */
  @Override
  public IOTResponse<GetSdEncConfigResponse> getSdEncConfig(IOTRequest<GetSdEncConfigRequest> request) {
    try {
      checkRequired(request);
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request,
          LinkieCameraUtils.newSdCardCommand(LinkieCameraCommand.SdCard.GetSdCardEncConfig.class)).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.sdCard.get_sd_enc_config : null);
      if (errorResponse == null) {
        GetSdEncConfigResponse result = new GetSdEncConfigResponse();
        // A case-insensitive "on" gives true; null or any other value gives false.
        result.setEnable("on".equalsIgnoreCase(deviceResponseData.sdCard.get_sd_enc_config.sd_enc_enable));
        IOTResponse<GetSdEncConfigResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  @Override
  public IOTResponse<GetSensitivityLevelResponse> getSensitivityLevel(
      IOTRequest<GetSensitivityLevelRequest> request) {
    return invoke(request);
  }

  /**
   * The siren config and state are forwarded; none of the siren operations is mapped to a device
   * command in this class.
   */
  @Override
  public IOTResponse<GetSirenConfigResponse> getSirenConfig(IOTRequest<GetSirenConfigRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetSirenStateResponse> getSirenState(IOTRequest<GetSirenStateRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetSoundDetectEnableResponse> getSoundDetectEnable(
      IOTRequest<GetSoundDetectEnableRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetSoundDetectSensitivityResponse> getSoundDetectSensitivity(
      IOTRequest<GetSoundDetectSensitivityRequest> request) {
    return invoke(request);
  }

  /**
   * The UPnP getters all forward; their setters further down also forward, so every UPnP value
   * passes through invoke.
   */
  @Override
  public IOTResponse<GetUpnpCommStatusResponse> getUpnpCommStatus(
      IOTRequest<GetUpnpCommStatusRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetUpnpInfoResponse> getUpnpInfo(IOTRequest<GetUpnpInfoRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetUpnpStatusResponse> getUpnpStatus(IOTRequest<GetUpnpStatusRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetVideoChannelQualityResponse> getVideoChannelQuality(
      IOTRequest<GetVideoChannelQualityRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetVideoLDCAttributeResponse> getVideoLDCAttribute(
      IOTRequest<GetVideoLDCAttributeRequest> request) {
    return invoke(request);
  }

  /**
   * This asks whether the video-on-demand slot is occupied for one player. The reply is reduced to
   * an occupied flag plus an optional message.
   */
  @Override
  public IOTResponse<GetVideoOnDemandStatusResponse> getVideoOnDemandStatus(
      IOTRequest<GetVideoOnDemandStatusRequest> request) {
    try {
      checkRequired(request);

      GetVideoOnDemandStatusRequest getVideoOnDemandStatusRequest = request.getData();
      LinkieCameraCommand command = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.GetVideoOnDemandStatus.class);
      if (command != null) {
        // player_id is filled from getAppId, not from a player id getter like the one
        // getPlaybackInfo uses.
        command.videoOnDemand.get_vod_occupied_state.player_id =
            getVideoOnDemandStatusRequest.getAppId();
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.get_vod_occupied_state : null);
      if (errorResponse == null) {
        GetVideoOnDemandStatusResponse result = new GetVideoOnDemandStatusResponse();
        // Only "1" counts as occupied; "0" or null reports the slot as free.
        result.setOccupied(
            "1".equalsIgnoreCase(deviceResponseData.videoOnDemand.get_vod_occupied_state.occupied_state));
        result.setMessage(deviceResponseData.videoOnDemand.get_vod_occupied_state.extra_msg);
        IOTResponse<GetVideoOnDemandStatusResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  @Override
  public IOTResponse<GetVideoResolutionResponse> getVideoResolution(
      IOTRequest<GetVideoResolutionRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<GetVideoRotationDegreeResponse> getVideoRotationDegree(
      IOTRequest<GetVideoRotationDegreeRequest> request) {
    return invoke(request);
  }

  /**
   * This is the single router behind every one-line override. The order is fixed: validate, then
   * try the superclass, then fall back. A non-null superclass response always wins, so the
   * fallback only sees requests the superclass answered with null.
   */
  @Override
  public IOTResponse invoke(IOTRequest request) {
    // A request that fails isValidRequest never reaches either handler.
    if (!isValidRequest(request)) {
      // The failure is returned as a response cloned from the request, so callers see the error
      // through the normal response path rather than an exception.
      return request.clone(new InvalidRequestException("Mandatory parameter missing: method"));
    }
    IOTResponse iotResponse = super.invoke(request);
    // null is the superclass's way of signalling that it did not take the request; any non-null
    // response, success or error, ends routing here.
    if (iotResponse != null) {
      return iotResponse;
    }

    // The fallback's result, even null, is returned unchanged.
    return linkieCamera.invoke(request);
  }

  /**
   * This resets a playback connection for one player. It sends the app id as player_id together
   * with the numeric value of the chosen reset type, and returns an empty result on success.
   */
  @Override
  public IOTResponse<ResetPlaybackConnectionResponse> resetPlaybackConnection(
      IOTRequest<ResetPlaybackConnectionRequest> request) {
    try {
      checkRequired(request);

      ResetPlaybackConnectionRequest resetPlaybackConnectionRequest = request.getData();
      LinkieCameraCommand command = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.ResetPlaybackConnection.class);
      if (command != null) {
        command.videoOnDemand.reset_vod_connection.player_id =
            resetPlaybackConnectionRequest.getAppId();
        // getResetType() is dereferenced inside the try, so a request with no reset type throws,
        // and the catch turns it into an error response.
        command.videoOnDemand.reset_vod_connection.type =
            resetPlaybackConnectionRequest.getResetType().getValue();
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.reset_vod_connection : null);
      if (errorResponse == null) {
        ResetPlaybackConnectionResponse result = new ResetPlaybackConnectionResponse();
        IOTResponse<ResetPlaybackConnectionResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This sends a playback heartbeat with the SetHeartbeatPlayback command. The user id and app id
   * identify the session, and an empty result marks success.
   */
  @Override
  public IOTResponse<SendHeartbeatResponse> sendHeartbeat(IOTRequest<SendHeartbeatRequest> request) {
    try {
      checkRequired(request);

      SendHeartbeatRequest sendHeartbeatRequest = request.getData();
      LinkieCameraCommand command = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.SetHeartbeatPlayback.class);
      if (command != null) {
        // The user id goes to user_id and the app id to player_id; the same pairing is used by
        // download, pause and start playback.
        command.videoOnDemand.set_heartbeat_playback.user_id =
            sendHeartbeatRequest.getUserId();
        command.videoOnDemand.set_heartbeat_playback.player_id =
            sendHeartbeatRequest.getAppId();
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.set_heartbeat_playback : null);
      if (errorResponse == null) {
        SendHeartbeatResponse result = new SendHeartbeatResponse();
        IOTResponse<SendHeartbeatResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This writes the baby-cry sensitivity. The local variable is named get... but holds the set
   * request.
   */
  @Override
  public IOTResponse<SetBabyCryDetectionSensitivityLevelResponse> setBabyCryDetectionSensitivityLevel(
      IOTRequest<SetBabyCryDetectionSensitivityLevelRequest> request) {
    try {
      checkRequired(request);
      SetBabyCryDetectionSensitivityLevelRequest getBabyCryDetectionSensitivityLevelRequest = request
          .getData();
      // The command is used without a null check, so a null command throws on the write below, and
      // the catch handles it.
      LinkieCameraCommand command = LinkieCameraUtils.newIntelligenceCommand(
          LinkieCameraCommand.Intelligence.SetBabyCryDetectionSensitivityLevel.class);
      // The value is written only when a sensitivity is given. A null sensitivity sends the
      // command with its value field as the factory left it.
      if (getBabyCryDetectionSensitivityLevelRequest.getSensitivity() != null) {
        // getValue converts the Sensitivity back to the device string, the reverse of the
        // fromValue call in the getter.
        command.intelligence.set_bcd_sensitivity_level.value =
            getBabyCryDetectionSensitivityLevelRequest.getSensitivity().getValue();
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.intelligence.set_bcd_sensitivity_level :
              null);
      if (errorResponse == null) {
        SetBabyCryDetectionSensitivityLevelResponse result = new SetBabyCryDetectionSensitivityLevelResponse();
        IOTResponse<SetBabyCryDetectionSensitivityLevelResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This switches baby-cry detection on or off. It returns an empty result when checkError reports
   * no error.
   */
  @Override
  public IOTResponse<SetBabyCryDetectionEnableResponse> setBabyCryDetectionStatus(
      IOTRequest<SetBabyCryDetectionEnableRequest> request) {
    try {
      checkRequired(request);
      LinkieCameraCommand command = LinkieCameraUtils.newIntelligenceCommand(
          LinkieCameraCommand.Intelligence.SetBabyCryDetectionEnable.class);
      SetBabyCryDetectionEnableRequest setDetectionEnableRequest = request.getData();
      if (command != null) {
        // true is sent as "on" and false as "off", the two strings the getter's "on" check reads
        // back.
        command.intelligence.set_bcd_enable.value =
            setDetectionEnableRequest.isEnable() ? "on" : "off";
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.intelligence.set_bcd_enable : null);
      if (errorResponse == null) {
        SetBabyCryDetectionEnableResponse result = new SetBabyCryDetectionEnableResponse();
        IOTResponse<SetBabyCryDetectionEnableResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * The button LED setter is forwarded with no local mapping.
   */
  @Override
  public IOTResponse<SetButtonLedResponse> setButtonLed(IOTRequest<SetButtonLedRequest> request) {
    return invoke(request);
  }

  /**
   * This turns CVR on or off with the VideoOnDemand set_is_enable section. It uses the same
   * "on"/"off" encoding as getCVRStatus reads.
   */
  @Override
  public IOTResponse<SetCVRStatusResponse> setCVRStatus(IOTRequest<SetCVRStatusRequest> request) {
    try {
      checkRequired(request);
      LinkieCameraCommand command = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.SetCVRStatus.class);
      SetCVRStatusRequest setCVRStatusRequest = request.getData();
      if (command != null) {
        // The boolean becomes "on" or "off"; no other value can be sent from here.
        command.videoOnDemand.set_is_enable.value = setCVRStatusRequest.isEnable() ? "on" : "off";
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.set_is_enable : null);
      if (errorResponse == null) {
        SetCVRStatusResponse result = new SetCVRStatusResponse();
        IOTResponse<SetCVRStatusResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * Home/away settings are sent as two separate requests, First and Second, each forwarded
   * independently. Nothing here enforces an order between them.
   */
  @Override
  public IOTResponse<SetCameraHomeAwaySettingsFirstResponse> setCameraHomeAwayFirstSettings(
      IOTRequest<SetCameraHomeAwaySettingsFirstRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetCameraHomeAwaySettingsSecondResponse> setCameraHomeAwaySecondSettings(
      IOTRequest<SetCameraHomeAwaySettingsSecondRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetChimeResponse> setChime(IOTRequest<SetChimeRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetClipAudioEnableResponse> setClipAudioEnable(
      IOTRequest<SetClipAudioEnableRequest> request) {
    return invoke(request);
  }

  /**
   * This sets the cloud storage status by writing the Delivery local-clip flag, the same section
   * getCloudStorageStatus reads.
   */
  @Override
  public IOTResponse<SetCloudStorageStatusResponse> setCloudStorageStatus(
      IOTRequest<SetCloudStorageStatusRequest> request) {
    try {
      checkRequired(request);
      SetCloudStorageStatusRequest setCloudStorageStatusRequest = request.getData();
      LinkieCameraCommand command = LinkieCameraUtils.newDeliveryCommand(
          LinkieCameraCommand.Delivery.SetLocalClipEnable.class);
      if (command != null) {
        // The boolean is copied directly into enabled with no string encoding, matching the direct
        // copy in the getter.
        command.delivery.set_local_clip_is_enable.enabled = setCloudStorageStatusRequest.isEnabled();
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.delivery.set_local_clip_is_enable : null);
      if (errorResponse == null) {
        SetCloudStorageStatusResponse result = new SetCloudStorageStatusResponse();
        IOTResponse<SetCloudStorageStatusResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  @Override
  public IOTResponse<SetDayNightModeResponse> setDayNightMode(
      IOTRequest<SetDayNightModeRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetDeliveryEmailStatusResponse> setDeliveryEmailStatus(
      IOTRequest<SetDeliveryEmailStatusRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetDeliveryVideoClipEnableResponse> setDeliveryVideoClipEnable(
      IOTRequest<SetDeliveryVideoClipEnableRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetDndEnableResponse> setDndEnable(IOTRequest<SetDndEnableRequest> request) {
    return invoke(request);
  }

  /**
   * This starts a playback download from a given time. It sends the user id, the app id as
   * player_id, and the start time divided by 1000.
   */
  @Override
  public IOTResponse<SetDownloadPlaybackResponse> setDownloadPlayback(
      IOTRequest<SetDownloadPlaybackRequest> request) {
    try {
      checkRequired(request);

      SetDownloadPlaybackRequest setDownloadPlaybackRequest = request.getData();
      LinkieCameraCommand command = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.SetDownloadPlayback.class);
      if (command != null) {
        command.videoOnDemand.set_download_playback.user_id =
            setDownloadPlaybackRequest.getUserId();
        command.videoOnDemand.set_download_playback.player_id =
            setDownloadPlaybackRequest.getAppId();
        // The truncating division means a start of 1700000000999 is sent as 1700000000; sub-1000
        // precision is lost.
        command.videoOnDemand.set_download_playback.start_time =
            setDownloadPlaybackRequest.getStartTime() / 1000L;
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.set_download_playback : null);
      if (errorResponse == null) {
        SetDownloadPlaybackResponse result = new SetDownloadPlaybackResponse();
        IOTResponse<SetDownloadPlaybackResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * These enable, lamp and LED setters are all forwarded; none of them builds a device command
   * here.
   */
  @Override
  public IOTResponse<SetEnableResponse> setEnable(IOTRequest<SetEnableRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetForceLampStateResponse> setForceLampState(
      IOTRequest<SetForceLampStateRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetForceLampTimeResponse> setForceLampTime(
      IOTRequest<SetForceLampTimeRequest> request) {
    return invoke(request);
  }

  /**
   * This formats the SD card with a parameterless SdCard command. A SUCCESS result means only that
   * checkError found no error in the reply.
   */
  @Override
  public IOTResponse<SetFormatSdCardResponse> setFormatSdCard(
      IOTRequest<SetFormatSdCardRequest> request) {
    try {
      checkRequired(request);
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request,
          LinkieCameraUtils.newSdCardCommand(LinkieCameraCommand.SdCard.SetFormatSdCard.class)).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.sdCard.set_format_sd_card : null);

      if (errorResponse == null) {
        SetFormatSdCardResponse result = new SetFormatSdCardResponse();
        IOTResponse<SetFormatSdCardResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  @Override
  public IOTResponse<SetFrameTypeResponse> setFrameType(IOTRequest<SetFrameTypeRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> request) {
    return invoke(request);
  }

  /**
   * Local control and local password changes are forwarded; the request data is not read or
   * altered by this class.
   */
  @Override
  public IOTResponse<SetLocalCtrlResponse> setLocalCtrl(IOTRequest<SetLocalCtrlRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetLocalPasswordResponse> setLocalPassword(
      IOTRequest<SetLocalPasswordRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetMicConfigResponse> setMicConfig(IOTRequest<SetMicConfigRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetMinTriggerTimeResponse> setMinTriggerTime(
      IOTRequest<SetMinTriggerTimeRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetMotionZendaVexResponse> setMotionZendaVex(
      IOTRequest<SetMotionZendaVexRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetMotionDetectEnableResponse> setMotionDetectEnable(
      IOTRequest<SetMotionDetectEnableRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetMotionDetectSensitivityResponse> setMotionDetectSensitivity(
      IOTRequest<SetMotionDetectSensitivityRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetNightVisionModeResponse> setNightVisionMode(
      IOTRequest<SetNightVisionModeRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetOSDLogoEnableResponse> setOSDLogoEnable(
      IOTRequest<SetOSDLogoEnableRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetOSDTimeEnableResponse> setOSDTimeEnable(
      IOTRequest<SetOSDTimeEnableRequest> request) {
    return invoke(request);
  }

  /**
   * This pauses playback for one user and player. No time value is sent, unlike start and
   * download.
   */
  @Override
  public IOTResponse<SetPausePlaybackResponse> setPausePlayback(
      IOTRequest<SetPausePlaybackRequest> request) {
    try {
      checkRequired(request);

      SetPausePlaybackRequest setPausePlaybackRequest = request.getData();
      LinkieCameraCommand command = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.SetPausePlayback.class);
      if (command != null) {
        // The ids use the same mapping as the heartbeat, so pause and heartbeat calls refer to the
        // same session.
        command.videoOnDemand.set_pause_playback.user_id =
            setPausePlaybackRequest.getUserId();
        command.videoOnDemand.set_pause_playback.player_id =
            setPausePlaybackRequest.getAppId();
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.set_pause_playback : null);
      if (errorResponse == null) {
        SetPausePlaybackResponse result = new SetPausePlaybackResponse();
        IOTResponse<SetPausePlaybackResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  @Override
  public IOTResponse<SetPersonZendaVexResponse> setPersonZendaVex(
      IOTRequest<SetPersonZendaVexRequest> request) {
    return invoke(request);
  }

  /**
   * This writes person-detection sensitivity. The day and night levels are set independently, so
   * either one can be changed alone.
   */
  @Override
  public IOTResponse<SetPersonDetectionSensitivityLevelResponse> setPersonDetectionSensitivityLevel(
      IOTRequest<SetPersonDetectionSensitivityLevelRequest> request) {
    try {
      checkRequired(request);
      SetPersonDetectionSensitivityLevelRequest setDetectionSensitivityLevelRequest = request
          .getData();
      // There is no null check on the command here, so a null command fails on the first write and
      // is handled by the catch.
      LinkieCameraCommand command = LinkieCameraUtils.newIntelligenceCommand(
          LinkieCameraCommand.Intelligence.SetPersonDetectionSensitivityLevel.class);
      // A null day level leaves that command field as the factory created it; the same holds for
      // the night level below.
      if (setDetectionSensitivityLevelRequest.getDayModeLevel() != null) {
        command.intelligence.set_pd_sensitivity_level.day_mode_level =
            setDetectionSensitivityLevelRequest.getDayModeLevel();
      }
      if (setDetectionSensitivityLevelRequest.getNightModeLevel() != null) {
        command.intelligence.set_pd_sensitivity_level.night_mode_level =
            setDetectionSensitivityLevelRequest.getNightModeLevel();
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.intelligence.set_pd_sensitivity_level :
              null);
      if (errorResponse == null) {
        SetPersonDetectionSensitivityLevelResponse result = new SetPersonDetectionSensitivityLevelResponse();
        IOTResponse<SetPersonDetectionSensitivityLevelResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * This switches person detection on or off through set_pd_enable, using the "on"/"off" strings
   * that getPersonDetectionStatus reads.
   */
  @Override
  public IOTResponse<SetPersonDetectionEnableResponse> setPersonDetectionStatus(
      IOTRequest<SetPersonDetectionEnableRequest> request) {
    try {
      checkRequired(request);
      LinkieCameraCommand command = LinkieCameraUtils.newIntelligenceCommand(
          LinkieCameraCommand.Intelligence.SetPersonDetectionEnable.class);
      SetPersonDetectionEnableRequest setDetectionEnableRequest = request.getData();
      if (command != null) {
        // true becomes "on" and false becomes "off".
        command.intelligence.set_pd_enable.value =
            setDetectionEnableRequest.isEnable() ? "on" : "off";
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.intelligence.set_pd_enable : null);
      if (errorResponse == null) {
        SetPersonDetectionEnableResponse result = new SetPersonDetectionEnableResponse();
        IOTResponse<SetPersonDetectionEnableResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  @Override
  public IOTResponse<SetSelmeTraResponse> setSelmeTra(
      IOTRequest<SetSelmeTraRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetPowerSaveModeResponse> setPowerSaveMode(
      IOTRequest<SetPowerSaveModeRequest> request) {
    return invoke(request);
  }

  /**
   * RTC session preparation, relay preparation and session status have no hand-built command in
   * this class; they depend on the superclass or the fallback.
   */
  @Override
  public IOTResponse<SetPrepareRTCSessionResponse> setPrepareRTCSession(
      IOTRequest<SetPrepareRTCSessionRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetPrepareRelayResponse> setPrepareRelay(
      IOTRequest<SetPrepareRelayRequest> request) {
    return invoke(request);
  }

  /**
   * Quick-response off and state changes are forwarded; the quick-response list getter above goes
   * the same way.
   */
  @Override
  public IOTResponse<SetQuickResponseOffResponse> setQuickResponseOff(
      IOTRequest<SetQuickResponseOffRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetQuickResponseStateResponse> setQuickResponseState(
      IOTRequest<SetQuickResponseStateRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetRTCSessionStatusResponse> setRTCSessionStatus(
      IOTRequest<SetRTCSessionStatusRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> request) {
    return invoke(request);
  }

  /**
   * This writes the SD encryption settings: both on/off switches plus a key, in one SdCard
   * command.
   */
  @Override
  public IOTResponse<SetSdEncConfigResponse> setSdEncConfig(IOTRequest<SetSdEncConfigRequest> request) {
    try {
      checkRequired(request);
      SetSdEncConfigRequest setSdEncConfigRequest = request.getData();
      LinkieCameraCommand command = LinkieCameraUtils.newSdCardCommand(
          LinkieCameraCommand.SdCard.SetSdCardEncConfig.class);
      if (command != null) {
        // sd_enc_enable and user_key_enable are both taken from isSdEncEnable, so the two switches
        // are always sent with the same value.
        command.sdCard.set_sd_enc_config.sd_enc_enable = setSdEncConfigRequest.isSdEncEnable() ? "on" : "off";
        command.sdCard.set_sd_enc_config.user_key_enable = setSdEncConfigRequest.isSdEncEnable() ? "on" : "off";
        // The key is copied as given; a null key is passed into the command unchanged.
        command.sdCard.set_sd_enc_config.key = setSdEncConfigRequest.getKey();
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.sdCard.set_sd_enc_config : null);
      if (errorResponse == null) {
        SetSdEncConfigResponse result = new SetSdEncConfigResponse();
        IOTResponse<SetSdEncConfigResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * The general sensitivity setter is forwarded, unlike the person and baby-cry sensitivity
   * setters, which build their own commands.
   */
  @Override
  public IOTResponse<SetSensitivityLevelResponse> setSensitivityLevel(
      IOTRequest<SetSensitivityLevelRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetSirenConfigResponse> setSirenConfig(IOTRequest<SetSirenConfigRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetSirenStateResponse> setSirenState(IOTRequest<SetSirenStateRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetSoundDetectEnableResponse> setSoundDetectEnable(
      IOTRequest<SetSoundDetectEnableRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetSoundDetectSensitivityResponse> setSoundDetectSensitivity(
      IOTRequest<SetSoundDetectSensitivityRequest> request) {
    return invoke(request);
  }

  /**
   * This starts playback from a given time for one user and player. The time is divided by 1000
   * before sending, as in setDownloadPlayback.
   */
  @Override
  public IOTResponse<SetStartPlaybackResponse> setStartPlayback(
      IOTRequest<SetStartPlaybackRequest> request) {
    try {
      checkRequired(request);
      SetStartPlaybackRequest setStartPlaybackRequest = request.getData();
      LinkieCameraCommand command = LinkieCameraUtils.newVideoOnDemandCommand(
          LinkieCameraCommand.VideoOnDemand.SetStartPlayback.class);
      if (command != null) {
        // A start of 1700000000500 is sent as 1700000000; the user and app ids follow the same
        // mapping as pause and heartbeat.
        command.videoOnDemand.set_start_playback.start_time = setStartPlaybackRequest.getStartTime() / 1000L;
        command.videoOnDemand.set_start_playback.user_id = setStartPlaybackRequest.getUserId();
        command.videoOnDemand.set_start_playback.player_id = setStartPlaybackRequest.getAppId();
      }
      TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
      LinkieCameraCommand deviceResponseData = LinkieCameraUtils
          .getResponse(deviceResponse.getResponse());
      IOTResponse errorResponse = LinkieCameraUtils.checkError(deviceResponse,
          deviceResponseData != null ? deviceResponseData.videoOnDemand.set_start_playback :
              null);
      if (errorResponse == null) {
        SetStartPlaybackResponse result = new SetStartPlaybackResponse();
        IOTResponse<SetStartPlaybackResponse> response = request.clone(
            IOTResponseStatus.SUCCESS, result);
        return response;
      } else {
        return errorResponse;
      }
    } catch (Exception e) {
      return IOTUtils.handleException(request, e);
    }
  }

  /**
   * The siren duration request is forwarded even though the name does not say siren; its types
   * come from the siren package.
   */
  @Override
  public IOTResponse<SetSirenStateWithDurationResponse> setStateWithDuration(
      IOTRequest<SetSirenStateWithDurationRequest> request) {
    return invoke(request);
  }

  /**
   * The UPnP setters are forwarded, matching their getters.
   */
  @Override
  public IOTResponse<SetUpnpCommStatusResponse> setUpnpCommStatus(
      IOTRequest<SetUpnpCommStatusRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetUpnpInfoResponse> setUpnpInfo(IOTRequest<SetUpnpInfoRequest> request) {
    return invoke(request);
  }

  /**
   * Video quality, lens attribute, resolution and rotation setters all forward, so no image
   * setting is changed by a command built in this class.
   */
  @Override
  public IOTResponse<SetVideoChannelQualityResponse> setVideoChannelQuality(
      IOTRequest<SetVideoChannelQualityRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetVideoLDCAttributeResponse> setVideoLDCAttribute(
      IOTRequest<SetVideoLDCAttributeRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetVideoResolutionResponse> setVideoResolution(
      IOTRequest<SetVideoResolutionRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<SetVideoRotationDegreeResponse> setVideoRotationDegree(
      IOTRequest<SetVideoRotationDegreeRequest> request) {
    return invoke(request);
  }

  /**
   * The Wi-Fi scan start is forwarded; any scan results come from the dispatched handler.
   */
  @Override
  public IOTResponse<StartWiFiScanResponse> startWiFiScan(IOTRequest<StartWiFiScanRequest> request) {
    return invoke(request);
  }

  @Override
  public IOTResponse<UpdateLocalCtrlResponse> updateLocalCtrl(
      IOTRequest<UpdateLocalCtrlRequest> request) {
    return invoke(request);
  }

  /**
   * Scheduled event updates share UpdateScheduledEventResponse with editDndRule, and both go
   * through invoke.
   */
  @Override
  public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(
      IOTRequest<UpdateScheduledEventRequest> request) {
    return invoke(request);
  }
}
