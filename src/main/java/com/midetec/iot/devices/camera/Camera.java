/*
 * Declares the operations a camera device implementation must provide, and adds them on top of
 * Siren. Every operation takes one IOTRequest wrapper typed with that operation's request payload
 * and returns an IOTResponse wrapper typed with its response payload, so the compiler checks which
 * request class goes with which result class. Most settings come as get/set pairs with matching
 * Get and Set payload classes from the camera impl package. LED, battery, Wi-Fi scan, local
 * control, password, schedule and DND-rule payloads come from the common package instead. The
 * interface holds no state and enforces no call order; any sequencing between operations is left
 * to implementations and callers.
 */
package com.midetec.iot.devices.camera;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.GetConnectStatusRequest;
import com.midetec.iot.devices.camera.impl.GetConnectStatusResponse;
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
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexResponse;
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
import com.midetec.iot.devices.camera.impl.SetNightVisionModeRequest;
import com.midetec.iot.devices.camera.impl.SetNightVisionModeResponse;
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableRequest;
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableResponse;
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableRequest;
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableResponse;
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
import com.midetec.iot.devices.common.AddDndRuleRequest;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteDndRuleRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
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
import com.midetec.iot.devices.siren.Siren;

/**
 * Because Camera extends Siren, an implementing class must also supply every method Siren
 * declares, and a Camera reference can be used wherever a Siren is expected. No default methods
 * are declared here, so each operation below has to be implemented in full.
 */
public interface Camera extends Siren {

  /**
   * No set counterpart taking a media PSK payload is declared, so this contract exposes the value
   * through this read operation alone.
   */
  IOTResponse<GetMediaPskResponse> getMediaPsk(IOTRequest<GetMediaPskRequest> request);

  /**
   * The LED pair's payload classes come from the common package rather than the camera impl
   * package; setLed below is the write side of this pair.
   */
  IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> request);

  /**
   * The generic parameter binds the argument to SetLedRequest, so a wrapper around any other
   * payload class is rejected at compile time.
   */
  IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> getLedRequest);

  /**
   * getEnable and setEnable form a plain read/write pair, each with its own request and response
   * classes.
   */
  IOTResponse<GetEnableResponse> getEnable(IOTRequest<GetEnableRequest> getEnableRequest);

  IOTResponse<SetEnableResponse> setEnable(IOTRequest<SetEnableRequest> setEnableRequest);

  /**
   * This operation is read-only here: no setter takes a multi-camera setting payload.
   */
  IOTResponse<GetMultiCameraSettingResponse> getMultiCameraSetting(IOTRequest<GetMultiCameraSettingRequest> getMultiCameraSettingRequest);

  /**
   * getOutdoorCameraSettings below returns this same GetDoorbellCameraSettingsResponse class, so
   * code consuming either result can handle both through one payload type.
   */
  IOTResponse<GetDoorbellCameraSettingsResponse> getDoorbellCameraSettings(IOTRequest<GetDoorbellCameraSettingsRequest> getDoorbellCameraSettingsRequest);

  /**
   * Takes its own GetOutdoorCameraSettingsRequest but answers with the doorbell settings response
   * class, so an implementation must build a GetDoorbellCameraSettingsResponse here as well.
   */
  IOTResponse<GetDoorbellCameraSettingsResponse> getOutdoorCameraSettings(IOTRequest<GetOutdoorCameraSettingsRequest> getOutdoorCameraSettingsRequest);

  /**
   * The motion and person ZendaVex values each have a separate get/set pair with distinct payload
   * classes, so they are typed independently and one cannot be passed in place of the other.
   */
  IOTResponse<GetMotionZendaVexResponse> getMotionZendaVex(IOTRequest<GetMotionZendaVexRequest> getMotionZendaVexRequest);

  IOTResponse<SetMotionZendaVexResponse> setMotionZendaVex(IOTRequest<SetMotionZendaVexRequest> setMotionZendaVexRequest);

  /**
   * This is the person counterpart of the motion ZendaVex pair above. It has separate request and
   * response classes.
   */
  IOTResponse<GetPersonZendaVexResponse> getPersonZendaVex(IOTRequest<GetPersonZendaVexRequest> getPersonZendaVexRequest);

  IOTResponse<SetPersonZendaVexResponse> setPersonZendaVex(IOTRequest<SetPersonZendaVexRequest> setPersonZendaVexRequest);

  /**
   * Motion detection is split into an enable pair and a sensitivity pair. A call changing one
   * carries only that operation's payload class.
   */
  IOTResponse<GetMotionDetectEnableResponse> getMotionDetectEnable(IOTRequest<GetMotionDetectEnableRequest> getMotionDetectEnableRequest);

  IOTResponse<SetMotionDetectEnableResponse> setMotionDetectEnable(IOTRequest<SetMotionDetectEnableRequest> setMotionDetectEnableRequest);

  /**
   * This pair mirrors the sound-detection sensitivity pair below, but each uses its own payload
   * classes, so the two cannot be mixed.
   */
  IOTResponse<GetMotionDetectSensitivityResponse> getMotionDetectSensitivity(IOTRequest<GetMotionDetectSensitivityRequest> getMotionDetectSensitivityRequest);

  IOTResponse<SetMotionDetectSensitivityResponse> setMotionDetectSensitivity(IOTRequest<SetMotionDetectSensitivityRequest> setMotionDetectSensitivityRequest);

  /**
   * getSensitivityLevel and setSensitivityLevel are declared apart from the motion and sound
   * sensitivity pairs and have their own payload types.
   */
  IOTResponse<GetSensitivityLevelResponse> getSensitivityLevel(IOTRequest<GetSensitivityLevelRequest> getSensitivityLevelRequest);

  IOTResponse<SetSensitivityLevelResponse> setSensitivityLevel(IOTRequest<SetSensitivityLevelRequest> setSensitivityLevelRequest);

  /**
   * The minimum trigger time is read and written through this get/set pair with dedicated payload
   * classes.
   */
  IOTResponse<GetMinTriggerTimeResponse> getMinTriggerTime(IOTRequest<GetMinTriggerTimeRequest> getMinTriggerTimeRequest);

  IOTResponse<SetMinTriggerTimeResponse> setMinTriggerTime(IOTRequest<SetMinTriggerTimeRequest> setMinTriggerTimeRequest);

  /**
   * Sound detection mirrors motion detection, with an enable pair here and a sensitivity pair
   * next.
   */
  IOTResponse<GetSoundDetectEnableResponse> getSoundDetectEnable(IOTRequest<GetSoundDetectEnableRequest> getSoundDetectEnableRequest);

  IOTResponse<SetSoundDetectEnableResponse> setSoundDetectEnable(IOTRequest<SetSoundDetectEnableRequest> setSoundDetectEnableRequest);

  IOTResponse<GetSoundDetectSensitivityResponse> getSoundDetectSensitivity(IOTRequest<GetSoundDetectSensitivityRequest> getSoundDetectSensitivityRequest);

  IOTResponse<SetSoundDetectSensitivityResponse> setSoundDetectSensitivity(IOTRequest<SetSoundDetectSensitivityRequest> setSoundDetectSensitivityRequest);

  /**
   * The mic configuration is read and written as one payload per call rather than through separate
   * per-field operations.
   */
  IOTResponse<GetMicConfigResponse> getMicConfig(IOTRequest<GetMicConfigRequest> getMicConfigRequest);

  IOTResponse<SetMicConfigResponse> setMicConfig(IOTRequest<SetMicConfigRequest> setMicConfigRequest);

  /**
   * This operation is read-only in this contract; no setter accepts a preview snapshot payload.
   */
  IOTResponse<GetPreviewSnapshotResponse> getPreviewSnapshot(IOTRequest<GetPreviewSnapshotRequest> getPreviewSnapshotRequest);

  /**
   * Night vision mode and day/night mode are two distinct pairs with unrelated payload classes.
   * getNightVisionAndMotionSetting further down reads a combined payload.
   */
  IOTResponse<GetNightVisionModeResponse> getNightVisionMode(IOTRequest<GetNightVisionModeRequest> getNightVisionModeRequest);

  IOTResponse<SetNightVisionModeResponse> setNightVisionMode(IOTRequest<SetNightVisionModeRequest> setNightVisionModeRequest);

  /**
   * The setter is declared before its getter here. Declaration order in an interface has no effect
   * on callers or implementations.
   */
  IOTResponse<SetDayNightModeResponse> setDayNightMode(IOTRequest<SetDayNightModeRequest> setDayNightModeRequest);

  IOTResponse<GetDayNightModeResponse> getDayNightMode(IOTRequest<GetDayNightModeRequest> getDayNightModeRequest);

  /**
   * The LDC attribute is exposed as a get/set pair with dedicated payload classes.
   */
  IOTResponse<GetVideoLDCAttributeResponse> getVideoLDCAttribute(IOTRequest<GetVideoLDCAttributeRequest> getVideoLDCAttributeRequest);

  IOTResponse<SetVideoLDCAttributeResponse> setVideoLDCAttribute(IOTRequest<SetVideoLDCAttributeRequest> setVideoLDCAttributeRequest);

  /**
   * Only the First part of the home/away settings is declared here. The Second part,
   * setCameraHomeAwaySecondSettings, appears further down with its own request and response
   * classes, and the interface does not enforce any order between the two calls.
   */
  IOTResponse<SetCameraHomeAwaySettingsFirstResponse> setCameraHomeAwayFirstSettings(IOTRequest<SetCameraHomeAwaySettingsFirstRequest> setCameraHomeAwaySettingsFirstRequest);

  /**
   * The UPnP comm status pair is separate from getUpnpInfo/setUpnpInfo and getUpnpStatus further
   * down; each has its own payload classes.
   */
  IOTResponse<GetUpnpCommStatusResponse> getUpnpCommStatus(IOTRequest<GetUpnpCommStatusRequest> getUpnpCommStatusRequest);

  IOTResponse<SetUpnpCommStatusResponse> setUpnpCommStatus(IOTRequest<SetUpnpCommStatusRequest> setUpnpCommStatusRequest);

  /**
   * The Wi-Fi scan payloads come from the common package, and no operation here reads scan results
   * under a separate name.
   */
  IOTResponse<StartWiFiScanResponse> startWiFiScan(IOTRequest<StartWiFiScanRequest> startWiFiScanRequest);

  /**
   * setLocalCtrl and updateLocalCtrl are distinct operations with separate payload classes from
   * the common package. The interface does not state whether an update requires an earlier set.
   */
  IOTResponse<SetLocalCtrlResponse> setLocalCtrl(IOTRequest<SetLocalCtrlRequest> setLocalCtrlRequest);

  IOTResponse<UpdateLocalCtrlResponse> updateLocalCtrl(IOTRequest<UpdateLocalCtrlRequest> updateLocalCtrlRequest);

  /**
   * Video channel quality, resolution and rotation degree are three independent get/set pairs, so
   * a change to one is sent without the others.
   */
  IOTResponse<GetVideoChannelQualityResponse> getVideoChannelQuality(IOTRequest<GetVideoChannelQualityRequest> getVideoChannelQualityRequest);

  IOTResponse<SetVideoChannelQualityResponse> setVideoChannelQuality(IOTRequest<SetVideoChannelQualityRequest> setVideoChannelQualityRequest);

  IOTResponse<GetVideoResolutionResponse> getVideoResolution(IOTRequest<GetVideoResolutionRequest> getVideoResolutionRequest);

  IOTResponse<SetVideoResolutionResponse> setVideoResolution(IOTRequest<SetVideoResolutionRequest> setVideoResolutionRequest);

  IOTResponse<GetVideoRotationDegreeResponse> getVideoRotationDegree(IOTRequest<GetVideoRotationDegreeRequest> getVideoRotationDegreeRequest);

  IOTResponse<SetVideoRotationDegreeResponse> setVideoRotationDegree(IOTRequest<SetVideoRotationDegreeRequest> setVideoRotationDegreeRequest);

  /**
   * The delivery video clip, clip audio and delivery email operations each declare the setter
   * before the getter. Each pair uses its own payload classes.
   */
  IOTResponse<SetDeliveryVideoClipEnableResponse> setDeliveryVideoClipEnable(IOTRequest<SetDeliveryVideoClipEnableRequest> setDeliveryVideoClipEnableRequest);

  IOTResponse<GetDeliveryVideoClipEnableResponse> getDeliveryVideoClipEnable(IOTRequest<GetDeliveryVideoClipEnableRequest> getDeliveryVideoClipEnableRequest);

  IOTResponse<SetClipAudioEnableResponse> setClipAudioEnable(IOTRequest<SetClipAudioEnableRequest> setClipAudioEnableRequest);

  IOTResponse<GetClipAudioEnableResponse> getClipAudioEnable(IOTRequest<GetClipAudioEnableRequest> getClipAudioEnableRequest);

  IOTResponse<SetDeliveryEmailStatusResponse> setDeliveryEmailStatus(IOTRequest<SetDeliveryEmailStatusRequest> setDeliveryEmailStatusRequest);

  IOTResponse<GetDeliveryEmailStatusResponse> getDeliveryEmailStatus(IOTRequest<GetDeliveryEmailStatusRequest> getDeliveryEmailStatusRequest);

  /**
   * Lamp status is exposed only for reading. The force-lamp operations below are the writable lamp
   * settings.
   */
  IOTResponse<GetLampStatusResponse> getLampStatus(IOTRequest<GetLampStatusRequest> getLampStatusRequest);

  /**
   * The battery status payloads come from the common package, and no setter is declared for them.
   */
  IOTResponse<GetBatteryStatusResponse> getBatteryStatus(IOTRequest<GetBatteryStatusRequest> getBatteryStatusRequest);

  /**
   * Connect status is read-only in this contract.
   */
  IOTResponse<GetConnectStatusResponse> getConnectStatus(IOTRequest<GetConnectStatusRequest> getConnectStatusRequest);

  /**
   * Answers with GetForceLampTimeResponse. Writing goes through setForceLampTime below with
   * SetForceLampTimeRequest.
   */
  IOTResponse<GetForceLampTimeResponse> getForceLampTime(IOTRequest<GetForceLampStateRequest> getForceLampTimeRequest);

  IOTResponse<SetForceLampTimeResponse> setForceLampTime(IOTRequest<SetForceLampTimeRequest> setForceLampTimeRequest);

  /**
   * The force lamp state has its own get/set pair, separate from the force lamp time pair above.
   */
  IOTResponse<GetForceLampStateResponse> getForceLampState(IOTRequest<GetForceLampStateRequest> getForceLampStateRequest);

  IOTResponse<SetForceLampStateResponse> setForceLampState(IOTRequest<SetForceLampStateRequest> setForceLampStateRequest);

  /**
   * Power save mode is read and written through this pair. The setter's payload class is
   * SetPowerSaveModeRequest.
   */
  IOTResponse<GetPowerSaveModeResponse> getPowerSaveMode(IOTRequest<GetPowerSaveModeRequest> getPowerSaveModeRequest);

  IOTResponse<SetPowerSaveModeResponse> setPowerSaveMode(IOTRequest<SetPowerSaveModeRequest> setPowerSaveRequest);

  /**
   * The SelmeTra value is exposed as a get/set pair with dedicated payload classes.
   */
  IOTResponse<GetSelmeTraResponse> getSelmeTra(IOTRequest<GetSelmeTraRequest> getSelmeTraRequest);

  IOTResponse<SetSelmeTraResponse> setSelmeTra(IOTRequest<SetSelmeTraRequest> setSelmeTraRequest);

  /**
   * Reads one combined payload. No combined setter is declared, so the related writes here are the
   * separate night-vision and motion-detection setters.
   */
  IOTResponse<GetNightVisionMotionSettingResponse> getNightVisionAndMotionSetting(IOTRequest<GetNightVisionMotionSettingRequest> getNightVisionAndMotionSettingRequest);

  /**
   * setQuickResponseState, setQuickResponseOff and getQuickResponseList are three separate
   * operations, and the list read is the only getter among them.
   */
  IOTResponse<SetQuickResponseStateResponse> setQuickResponseState(IOTRequest<SetQuickResponseStateRequest> setQuickResponseStateRequest);

  /**
   * This is the Second part of the home/away settings, paired by name with
   * setCameraHomeAwayFirstSettings above. Each part has distinct request and response classes.
   */
  IOTResponse<SetCameraHomeAwaySettingsSecondResponse> setCameraHomeAwaySecondSettings(IOTRequest<SetCameraHomeAwaySettingsSecondRequest> setCameraHomeAwaySettingsSecondRequest);

  /**
   * Turning quick response off is its own operation with its own payload, separate from
   * setQuickResponseState.
   */
  IOTResponse<SetQuickResponseOffResponse> setQuickResponseOff(IOTRequest<SetQuickResponseOffRequest> setQuickResponseOffRequest);

  IOTResponse<GetQuickResponseListResponse> getQuickResponseList(IOTRequest<GetQuickResponseListRequest> getQuickResponseListRequest);

  /**
   * The OSD logo and OSD time flags are two independent pairs, each declaring the setter before
   * the getter.
   */
  IOTResponse<SetOSDLogoEnableResponse> setOSDLogoEnable(IOTRequest<SetOSDLogoEnableRequest> setOSDLogoEnableRequest);

  IOTResponse<GetOSDLogoEnableResponse> getOSDLogoEnable(IOTRequest<GetOSDLogoEnableRequest> getOSDLogoEnableRequest);

  IOTResponse<SetOSDTimeEnableResponse> setOSDTimeEnable(IOTRequest<SetOSDTimeEnableRequest> setOSDTimeEnableRequest);

  IOTResponse<GetOSDTimeEnableResponse> getOSDTimeEnable(IOTRequest<GetOSDTimeEnableRequest> getOSDTimeEnableRequest);

  /**
   * setChime is write-only in this contract; no getter for a chime payload is declared.
   */
  IOTResponse<SetChimeResponse> setChime(IOTRequest<SetChimeRequest> setChimeRequest);

  /**
   * The button LED pair uses common-package payloads and is separate from the getLed/setLed pair
   * above.
   */
  IOTResponse<SetButtonLedResponse> setButtonLed(IOTRequest<SetButtonLedRequest> setButtonLedRequest);

  IOTResponse<GetButtonLedResponse> getButtonLed(IOTRequest<GetButtonLedRequest> setButtonLedRequest);

  /**
   * The DND enable pair is separate from the DND rule operations further down, which use their own
   * request types.
   */
  IOTResponse<SetDndEnableResponse> setDndEnable(IOTRequest<SetDndEnableRequest> setDndEnableRequest);

  IOTResponse<GetDndEnableResponse> getDndEnable(IOTRequest<GetDndEnableRequest> getDndEnableRequest);

  /**
   * getUpnpInfo and setUpnpInfo form a pair. getUpnpStatus next has no setter.
   */
  IOTResponse<GetUpnpInfoResponse> getUpnpInfo(IOTRequest<GetUpnpInfoRequest> getUpnpInfoRequest);

  IOTResponse<SetUpnpInfoResponse> setUpnpInfo(IOTRequest<SetUpnpInfoRequest> setUpnpInfoRequest);

  IOTResponse<GetUpnpStatusResponse> getUpnpStatus(IOTRequest<GetUpnpStatusRequest> getUpnpStatusRequest);

  /**
   * No getter for the local password is declared, so this contract only lets callers write it.
   */
  IOTResponse<SetLocalPasswordResponse> setLocalPassword(IOTRequest<SetLocalPasswordRequest> setLocalPasswordRequest);

  /**
   * getPubIP is read-only, with no setter for a public IP payload.
   */
  IOTResponse<GetPubIPResponse> getPubIP(IOTRequest<GetPubIPRequest> getPubIPRequest);

  /**
   * setSchedule and getSchedule exchange schedule payloads from the common package. getDndRules
   * further down returns the same GetScheduleResponse class.
   */
  IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> setScheduleRequest);

  IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> getScheduleRequest);

  /**
   * The DND rule operations reuse scheduled-event response classes: add returns
   * CreateScheduledEventResponse, delete returns DeleteScheduledEventResponse, edit returns
   * UpdateScheduledEventResponse, and only their request classes are DND-specific.
   */
  IOTResponse<CreateScheduledEventResponse> addDndRule(IOTRequest<AddDndRuleRequest> addDndRuleRequest);

  IOTResponse<DeleteScheduledEventResponse> deleteDndRule(IOTRequest<DeleteDndRuleRequest> deleteDndRuleRequest);

  IOTResponse<UpdateScheduledEventResponse> editDndRule(IOTRequest<EditDndRuleRequest> deleteDndRuleRequest);

  /**
   * Returns the same GetScheduleResponse class as getSchedule, so callers can parse DND rules and
   * schedules with one response type.
   */
  IOTResponse<GetScheduleResponse> getDndRules(IOTRequest<GetDndRulesRequest> getDndRulesRequest);

  /**
   * Scheduled events are handled through create, delete, delete-all and update operations. Each
   * uses its own common-package request and response classes.
   */
  IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> createScheduledEventRequest);

  IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> deleteScheduledEventRequest);

  /**
   * Deleting all scheduled events is a separate operation with its own payloads, rather than a
   * repeated call to deleteScheduledEvent.
   */
  IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> deleteAllScheduledEventsRequest);

  IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> updateScheduledEventRequest);

  /**
   * setRTCSessionStatus, setPrepareRelay and setPrepareRTCSession are three separate write
   * operations. The interface declares no getters for them and enforces no order between them.
   */
  IOTResponse<SetRTCSessionStatusResponse> setRTCSessionStatus(IOTRequest<SetRTCSessionStatusRequest> setRTCSessionStatusRequest);

  IOTResponse<SetPrepareRelayResponse> setPrepareRelay(IOTRequest<SetPrepareRelayRequest> setPrepareRelayRequest);

  IOTResponse<SetPrepareRTCSessionResponse> setPrepareRTCSession(IOTRequest<SetPrepareRTCSessionRequest> setPrepareRTCSessionRequest);

  /**
   * setFrameType is write-only in this contract, with no matching getter declared.
   */
  IOTResponse<SetFrameTypeResponse> setFrameType(IOTRequest<SetFrameTypeRequest> setFrameTypeRequest);
}
