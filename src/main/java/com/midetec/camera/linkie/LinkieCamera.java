package com.midetec.camera.linkie;

import app.logging2.AppLog;
import app.support.GsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltatia.libtdp.bean.common.TDPTpapInfo;
import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraFirmwareUpgradeAgent;
import com.midetec.camera.linkie.api.LinkieCameraUtils;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SysInfoNewFeatureMode;
import com.midetec.iot.devices.camera.AbstractCamera;
import com.midetec.iot.devices.camera.DayNightMode;
import com.midetec.iot.devices.camera.ForceLampState;
import com.midetec.iot.devices.camera.NightVisionMode;
import com.midetec.iot.devices.camera.Sensitivity;
import com.midetec.iot.devices.camera.SpotlightTime;
import com.midetec.iot.devices.camera.VideoChannel;
import com.midetec.iot.devices.camera.VideoChannelResolution;
import com.midetec.iot.devices.camera.WIFIConnectStatus;
import com.midetec.iot.devices.camera.impl.*;
import com.midetec.iot.devices.camera.impl.CameraChargeMode;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraGetSystemInfoResponse;
import com.midetec.iot.devices.camera.impl.CameraPowerMode;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.DoNotDisturbSwitchState;
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse;
import com.midetec.iot.devices.camera.impl.GetConnectStatusRequest;
import com.midetec.iot.devices.camera.impl.GetConnectStatusResponse;
import com.midetec.iot.devices.camera.impl.GetDayNightModeRequest;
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
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.GetMotionDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.GetMotionDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexResponse;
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
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexResponse;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeRequest;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeResponse;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotRequest;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotResponse;
import com.midetec.iot.devices.camera.impl.GetPubIPRequest;
import com.midetec.iot.devices.camera.impl.GetPubIPResponse;
import com.midetec.iot.devices.camera.impl.GetQuickResponseListRequest;
import com.midetec.iot.devices.camera.impl.GetQuickResponseListResponse;
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse;
import com.midetec.iot.devices.camera.impl.GetSelmeTraRequest;
import com.midetec.iot.devices.camera.impl.GetSelmeTraResponse;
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
import com.midetec.iot.devices.camera.impl.GetVideoResolutionRequest;
import com.midetec.iot.devices.camera.impl.GetVideoResolutionResponse;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;
import com.midetec.iot.devices.camera.impl.IntelligenceFeature;
import com.midetec.iot.devices.camera.impl.IntelligenceFeatureType;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;
import com.midetec.iot.devices.camera.impl.SetBabyCryDetectionEnableResponse;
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
import com.midetec.iot.devices.camera.impl.SetMotionDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.SetMotionDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.SetMotionDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.SetMotionDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.SetMotionZendaVexRequest;
import com.midetec.iot.devices.camera.impl.SetMotionZendaVexResponse;
import com.midetec.iot.devices.camera.impl.SetNightVisionModeRequest;
import com.midetec.iot.devices.camera.impl.SetNightVisionModeResponse;
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableRequest;
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableResponse;
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableRequest;
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableResponse;
import com.midetec.iot.devices.camera.impl.SetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableResponse;
import com.midetec.iot.devices.camera.impl.SetPersonZendaVexRequest;
import com.midetec.iot.devices.camera.impl.SetPersonZendaVexResponse;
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
import com.midetec.iot.devices.camera.impl.SetSelmeTraRequest;
import com.midetec.iot.devices.camera.impl.SetSelmeTraResponse;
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
import com.midetec.iot.devices.camera.impl.SetVideoResolutionRequest;
import com.midetec.iot.devices.camera.impl.SetVideoResolutionResponse;
import com.midetec.iot.devices.camera.impl.SetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.SetVideoRotationDegreeResponse;
import com.midetec.iot.devices.camera.impl.VideoResolution;
import com.midetec.iot.devices.common.*;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.AddDndRuleRequest;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.BindCloudResponse;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteDndRuleRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceCipher;
import com.midetec.iot.devices.common.DeviceCipherType;
import com.midetec.iot.devices.common.DeviceNewFeature;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.EditDndRuleRequest;
import com.midetec.iot.devices.common.GetBatteryStatusRequest;
import com.midetec.iot.devices.common.GetBatteryStatusResponse;
import com.midetec.iot.devices.common.GetButtonLedRequest;
import com.midetec.iot.devices.common.GetButtonLedResponse;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetDndRulesRequest;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.GetTimeRequest;
import com.midetec.iot.devices.common.GetTimeResponse;
import com.midetec.iot.devices.common.GetTimeZoneRequest;
import com.midetec.iot.devices.common.GetTimeZoneResponse;
import com.midetec.iot.devices.common.GetWiFiInfoRequest;
import com.midetec.iot.devices.common.GetWiFiInfoResponse;
import com.midetec.iot.devices.common.PakeVerify;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.common.QuickResponseFile;
import com.midetec.iot.devices.common.RebootRequest;
import com.midetec.iot.devices.common.RebootResponse;
import com.midetec.iot.devices.common.ResetRequest;
import com.midetec.iot.devices.common.ResetResponse;
import com.midetec.iot.devices.common.ScanWiFiRequest;
import com.midetec.iot.devices.common.ScanWiFiResponse;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.common.SetButtonLedRequest;
import com.midetec.iot.devices.common.SetButtonLedResponse;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.SetDeviceAliasResponse;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetDeviceLocationResponse;
import com.midetec.iot.devices.common.SetDeviceServerRequest;
import com.midetec.iot.devices.common.SetDeviceServerResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;
import com.midetec.iot.devices.common.SetLocalCtrlRequest;
import com.midetec.iot.devices.common.SetLocalCtrlResponse;
import com.midetec.iot.devices.common.SetLocalPasswordRequest;
import com.midetec.iot.devices.common.SetLocalPasswordResponse;
import com.midetec.iot.devices.common.SetOnboardingStatusRequest;
import com.midetec.iot.devices.common.SetOnboardingStatusResponse;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.devices.common.SetTimeZoneResponse;
import com.midetec.iot.devices.common.SetWiFiInfoRequest;
import com.midetec.iot.devices.common.SetWiFiInfoResponse;
import com.midetec.iot.devices.common.StartWiFiScanRequest;
import com.midetec.iot.devices.common.StartWiFiScanResponse;
import com.midetec.iot.devices.common.TimeZone;
import com.midetec.iot.devices.common.UnbindCloudRequest;
import com.midetec.iot.devices.common.UnbindCloudResponse;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.devices.common.UpdateLocalCtrlRequest;
import com.midetec.iot.devices.common.UpdateLocalCtrlResponse;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;
import com.midetec.iot.devices.common.UpnpCommStatus;
import com.midetec.iot.devices.common.UpnpDesc;
import com.midetec.iot.devices.common.UpnpEntry;
import com.midetec.iot.devices.common.UpnpStatus;
import com.midetec.iot.devices.common.WirelessBand;
import com.midetec.iot.devices.siren.impl.*;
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
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;
import com.midetec.tpcommon.tpclient.tpap.TPTlsClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.PatternSyntaxException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Provides methods for controlling the camera's device functions.
 */
public class LinkieCamera extends AbstractCamera {

  private static final String UTC = "UTC";
  private static final String ALEXA_SOURCE = "Alexa";
  /**
   * A logger scoped to this class, shared by all the methods below.
   */
  private SDKLogger logger = SDKLogger.getLogger(LinkieCamera.class);
  
  /**
   * Passes the broker to AbstractCamera and keeps nothing else; the handlers below reach their
   * device by handing their own request to LinkieCameraUtils.getClient, so this object holds no
   * per-device data of its own.
   */
  public LinkieCamera(MessageBroker broker) {
    super(broker);
  }

  /**
   * Home/away settings are split into two maps, first and second; each maps a module to the
   * methods sent for it.
   */
  private Map<Class<?>, List<Class<?>>> generateCameraHomeAwaySettingsFirstCommandMap() {
    // Returns a new MotionCommandMap for this camera. setCameraHomeAwayFirstSettings hands it to
    // LinkieCameraUtils.newMultiCameraSettingCommand and then writes into the motion detect,
    // person detection, sound detect and pan-tilt tracking sections, so the built command has to
    // contain those four; if one is missing the field access throws and the catch in that handler
    // turns it into an error response.
    return new MotionCommandMap(this);
  }

  private Map<Class<?>, List<Class<?>>> generateCameraHomeAwaySettingsSecondCommandMap() {
    // Returns a new MotionSoundCommandMap. setCameraHomeAwaySecondSettings writes the motion
    // sensitivity level, baby cry detection and sound sensitivity sections of the command built
    // from it, so those three sections must be present after newMultiCameraSettingCommand runs.
    return new MotionSoundCommandMap(this);
  }

  private Map<Class<?>, List<Class<?>>> generateDoorbellCameraSettingsCommandMap() {
    // Returns a new DndCommandMap. getDoorbellCameraSettings sends the command built from it and
    // then reads nine sections from the single reply, from the camera switch down to the
    // do-not-disturb flag.
    return new DndCommandMap(this);
  }

  private Map<Class<?>, List<Class<?>>> generateMultiCameraSettingCommandMap() {
    // Returns a new BasicCommandMap. getMultiCameraSetting builds one combined command from it and
    // reads the switch, tracking, LED, rotation, day/night, lamp time, local clip, clip audio, SD
    // card and video-on-demand sections from the one reply.
    return new BasicCommandMap(this);
  }

  /**
   * Commands for outdoor camera settings
   */
  private Map<Class<?>, List<Class<?>>> generateOutdoorCameraSettingsCommandMap() {
    // Returns a new SirenCommandMap. getOutdoorCameraSettings reads the same sections as the
    // doorbell request except do-not-disturb, and adds the siren configuration, all from one
    // reply.
    return new SirenCommandMap(this);
  }

  /**
   * Night vision commands for outdoor cameras
   */
  private Map<Class<?>, List<Class<?>>> generateOutdoorCameraNightVisionCommandMap() {
    // Returns a new NightVisionCommandMap. getNightVisionAndMotionSetting reads just two sections
    // back from the combined reply: the night vision mode and the motion detection flag.
    return new NightVisionCommandMap(this);
  }

  /**
   * Reads the c_opt list from the discovery JSON into the supported cipher types. The three
   * chained getAsJsonObject calls sit outside the try; Gson returns null for a missing member, so
   * if any level of system.get_sysinfo.system is absent the next call throws a
   * NullPointerException straight to getDeviceContext(String). A missing c_opt key returns a
   * cipher with no list set at all.
   */
  private DeviceCipher getDeviceCipher(JsonObject jsonObject) {
    DeviceCipher cipher = new DeviceCipher();
    JsonObject systemObject =
        jsonObject.getAsJsonObject("system").getAsJsonObject("get_sysinfo").getAsJsonObject(
            "system");
    if (systemObject.has("c_opt")) {
      try {
        // From here on everything is inside the try: if c_opt is not an array, or an element is
        // not a number, the exception is logged and setSupportedCipherTypes is never reached, so
        // no partial list is stored.
        JsonArray cOptJson = systemObject.getAsJsonArray("c_opt");
        if (cOptJson != null) {
          // The HashSet collapses repeated codes, so [1, 1, 2] yields at most two types, and codes
          // for which DeviceCipherType.fromValue returns null are dropped; the list made from the
          // set at the end has no defined order.
          Set<DeviceCipherType> cipherTypeList = new HashSet<>();
          for (int i = 0; i < cOptJson.size(); i++) {
            DeviceCipherType cipherType =
                DeviceCipherType.fromValue(cOptJson.get(i).getAsInt());
            if (cipherType != null) {
              cipherTypeList.add(cipherType);
            }
          }
          cipher.setSupportedCipherTypes(new ArrayList<>(cipherTypeList));
        }
      } catch (Exception e) {
        logger.logSevereWithCause(e.getMessage(), e);
      }
    }
    return cipher;
  }

  /**
   * Turns the new_feature code list into boolean support flags on a DeviceNewFeature. A code with
   * a case in the switch sets that one flag to true; codes fromValue does not recognise, or that
   * have no case, change nothing, so any flag not named in the list stays at the object's default.
   * The unguarded three-level path lookup, as in getDeviceCipher, throws to the caller if the
   * sysinfo path is missing.
   */
  private DeviceNewFeature getDeviceNewFeature(JsonObject jsonObject) {
    DeviceNewFeature newFeature = new DeviceNewFeature();
    JsonObject systemObject =
        jsonObject.getAsJsonObject("system").getAsJsonObject("get_sysinfo").getAsJsonObject(
            "system");
    if (systemObject.has("new_feature")) {
      try {
        JsonArray newFeatureJson =
            systemObject.getAsJsonArray("new_feature");
        if (newFeatureJson != null) {
          // Flags are written as the loop goes, so if an element fails getAsInt the flags set from
          // earlier elements stay set while the rest are skipped and the exception is logged. This
          // differs from getDeviceCipher, which stores nothing after such a failure.
          for (int i = 0; i < newFeatureJson.size(); i++) {
          SysInfoNewFeatureMode newFeatureMode =
              SysInfoNewFeatureMode.fromValue(newFeatureJson.get(i).getAsInt());
            if (newFeatureMode != null) {
              switch (newFeatureMode) {
                case SD_CARD_ENCRYPTION:
                  newFeature.setSupportSDCardEncryption(true);
                  break;
                case FULL_DUPLEX_AUDIO:
                  newFeature.setSupportFullDuplexAudio(true);
                  break;
                case OSD:
                  newFeature.setSupportOSD(true);
                  break;
                case P2P:
                  newFeature.setSupportP2p(true);
                  break;
                case MICROPHONE_ADJUSTMENT:
                  newFeature.setSupportMicrophoneAdjustment(true);
                  break;
                case WIFI_CONNECT_STATUS:
                  newFeature.setSupportGetWIFIConnectStatus(true);
                  break;
                case UPNP:
                  newFeature.setSupportUpnp(true);
                  break;
                case DETECTION_SUPPORT_ACTIVITY_ZONE:
                  newFeature.setSupportDetectionActivityZone(true);
                  break;
                case MOTOR_RECTIFY:
                  newFeature.setSupportMotorRectify(true);
                  break;
                case MEDIA_TLS_PSK:
                  newFeature.setSupportMediaTlsPsk(true);
                  break;
              }
            }
          }
        }
      } catch (Exception e) {
        logger.logSevereWithCause(e.getMessage(), e);
      }
    }
    return newFeature;
  }

  /**
   * Builds the CameraDeviceState from discovery JSON. updating and resolution are read without a
   * has() check through the Utils helpers; the other fields are read only when their key is
   * present, so an absent key leaves that field at the state object's default instead of storing a
   * null. The intelligence feature object is attached whatever the JSON holds, possibly with no
   * feature list inside.
   */
  private DeviceState getDeviceState(JsonObject json) {
    CameraDeviceState deviceState = new CameraDeviceState();
    JsonObject systemJson =
        json.getAsJsonObject("system").getAsJsonObject("get_sysinfo").getAsJsonObject("system");
    Boolean updating = Utils.getAsBoolean(systemJson, "updating");
    deviceState.setUpdating(updating);
    String resolution = Utils.getAsString(systemJson, "resolution");
    // Only a resolution that TextUtils.isEmpty reports as non-empty goes through
    // VideoResolution.fromValue; otherwise the state keeps no resolution.
    if (!TextUtils.isEmpty(resolution)) {
      deviceState.setVideoResolution(VideoResolution.fromValue(resolution));
    }

    if(systemJson.has("camera_switch")) {
      String cameraSwitchStatus = Utils.getAsString(systemJson,"camera_switch");
      deviceState.setSwitchState(CameraSwitchState.fromValue(cameraSwitchStatus));
    }

    if(systemJson.has("last_activity_timestamp")){
      Long lastActivityTimeStamp = Utils.getAsLong(systemJson,"last_activity_timestamp");
      deviceState.setLastActivityTimeStamp(lastActivityTimeStamp);
    }

    if (systemJson.has("battery_percent")) {
      Integer batteryLevel =
              Utils.getAsInt(systemJson, "battery_percent");
      deviceState.setBatteryLevel(batteryLevel);
    }

    if (systemJson.has("battery_charging")) {
      String value =
              Utils.getAsString(systemJson, "battery_charging");
      deviceState.setChargeMode(CameraChargeMode.fromValue(value));
    }

    if (systemJson.has("power")) {
      String value =
              Utils.getAsString(systemJson, "power");

      deviceState.setPowerMode(CameraPowerMode.fromValue(value));
    }

    if(systemJson.has("a_type")){
      Integer audioType = Utils.getAsInt(systemJson,"a_type");
      deviceState.setAudioType(audioType);
    }

    if(systemJson.has("dnd_switch")){
      String doNotDisturb = Utils.getAsString(systemJson,"dnd_switch");
      deviceState.setDoNotDisturbSwitchState(DoNotDisturbSwitchState.fromValue(doNotDisturb));
    }

    // getIntelligenceFeature gets the already unwrapped sysinfo object, not the whole discovery
    // JSON, so it does not repeat the three-level lookup.
    deviceState.setIntelligenceFeature(getIntelligenceFeature(systemJson));

    return deviceState;
  }

  /**
   * Copies the f_list codes into a list of IntelligenceFeatureType. Unlike the cipher set, this
   * keeps the device's order and any repeats: [3, 3] gives two equal entries if fromValue
   * recognises 3. Codes fromValue returns null for are dropped, and a non-array value or a
   * non-numeric element is logged and leaves the feature with no list set.
   */
  private IntelligenceFeature getIntelligenceFeature(JsonObject systemJson) {
    IntelligenceFeature intelligenceFeature = new IntelligenceFeature();
    if(systemJson.has("f_list")) {
      try {
        JsonArray fListJson = systemJson.getAsJsonArray("f_list");
        if (fListJson != null) {
          List<IntelligenceFeatureType> supportFeatureTypes = new ArrayList<>();
          for (int i = 0; i < fListJson.size(); i++) {
            IntelligenceFeatureType type = IntelligenceFeatureType.fromValue(fListJson.get(i).getAsInt());
            if(type!=null){
              supportFeatureTypes.add(type);
            }
          }
          intelligenceFeature.setSupportedIntelligenceFeatureTypes(supportFeatureTypes);
        }
      } catch (Exception e) {
        logger.logSevereWithCause(e.getMessage(), e);
      }
    }
    return intelligenceFeature;
  }

  /**
   * Returns the stream_version number from the sysinfo object, or null when the key is absent; a
   * stored 2 comes back as 2. It repeats the same unguarded three-level path lookup as the other
   * discovery helpers.
   */
  private Integer getStreamVersion(JsonObject jsonObject) {
    JsonObject systemObject =
        jsonObject.getAsJsonObject("system").getAsJsonObject("get_sysinfo").getAsJsonObject(
            "system");
    if (systemObject.has("stream_version")) {
      JsonElement streamVersionJson = systemObject.get("stream_version");
      if (streamVersionJson != null) {
        return streamVersionJson.getAsInt();
      }
    }
    return null;
  }

  /**
   * Copies a decoded SysInfo.System into the camera system-info response. Identity, version,
   * account, cipher, feature, rssi and online fields are copied as they are, and the switch and
   * do-not-disturb strings go through their enums' fromValue. Battery level is written only when
   * non-null, and power and charge modes only when fromValue returns non-null, so a missing value
   * leaves the response's own default in place instead of overwriting it with null.
   */
  private void parseCameraResponse(CameraGetSystemInfoResponse getSystemInfoResponse, LinkieCameraCommand.SysInfo.System sysInfo) {

    getSystemInfoResponse.setMac(sysInfo.mic_mac);
    getSystemInfoResponse.setOemId(sysInfo.oemId);
    getSystemInfoResponse.setType(sysInfo.type);
    getSystemInfoResponse.setAlias(sysInfo.alias);
    getSystemInfoResponse.setHardwareId(sysInfo.hwId);
    getSystemInfoResponse.setSoftwareVersion(sysInfo.sw_ver);
    getSystemInfoResponse.setDeviceName(sysInfo.dev_name);
    getSystemInfoResponse.setDeviceId(sysInfo.deviceId);
    getSystemInfoResponse.setModel(sysInfo.model);
    getSystemInfoResponse.setHardwareVersion(sysInfo.hw_ver);
    getSystemInfoResponse.setUpdating(sysInfo.updating);
    getSystemInfoResponse.setCameraSwitchState(CameraSwitchState.fromValue(sysInfo.camera_switch));
    getSystemInfoResponse.setAccountId(sysInfo.account_id);
    getSystemInfoResponse.setCipherOptions(sysInfo.c_opt);
    getSystemInfoResponse.setAudioType(sysInfo.a_type);
    getSystemInfoResponse.setIntelligenceFeatures(sysInfo.f_list);
    getSystemInfoResponse.setNewFeature(sysInfo.new_feature);
    getSystemInfoResponse.setDoNotDisturbSwitchState(DoNotDisturbSwitchState.fromValue(sysInfo.dnd_switch));
    getSystemInfoResponse.setStreamVersion(sysInfo.stream_version);

    String resolution = sysInfo.resolution;
    // As in getDeviceState, a resolution string that TextUtils.isEmpty treats as empty is skipped,
    // so the response keeps no resolution.
    if (!TextUtils.isEmpty(resolution)) {
      getSystemInfoResponse.setResolution(VideoResolution.fromValue(resolution));
    }

    getSystemInfoResponse.setLastActivityTimeStamp(sysInfo.last_activity_timestamp);
    Integer batteryLevel = sysInfo.battery_percent;
    if(batteryLevel!=null){
      getSystemInfoResponse.setBatteryLevel(batteryLevel);
    }
    CameraPowerMode powerMode = CameraPowerMode.fromValue(sysInfo.power);
    if(powerMode!=null) {
      getSystemInfoResponse.setPowerMode(powerMode);
    }
    CameraChargeMode chargeMode = CameraChargeMode.fromValue(sysInfo.battery_charging);
    if(chargeMode!=null) {
      getSystemInfoResponse.setChargeMode(chargeMode);
    }

    getSystemInfoResponse.setRssi(sysInfo.rssi);
    getSystemInfoResponse.setOnline(sysInfo.online);

    LinkieCameraCommand.SysInfo.Tpap tpap = sysInfo.tpap;
    if(tpap!=null){
      // The seven tpap fields are passed positionally, so their order has to match the TDPTpapInfo
      // constructor: tls, dac, noc, pake, port, user hash type, owner.
      getSystemInfoResponse.setTpapData(new TDPTpapInfo(tpap.tls, tpap.dac, tpap.noc,tpap.pake,tpap.port,tpap.user_hash_type,tpap.owner));
    }
  }

  /**
   * Merges the fields carried in the discovery JSON's encrypt_info block into the given context.
   * Unlike the other discovery helpers it checks every level for null and simply returns when
   * system, get_sysinfo, the inner system, encrypt_info, data or key is missing, so discovery JSON
   * without the block passes through unchanged. getDeviceContext(String) calls it last, after the
   * plain fields are set.
   */
  private void parseEncryptedInfo(DeviceContextImpl context, JsonObject sysInfoResponse) {
    JsonObject systemObject = sysInfoResponse.getAsJsonObject("system");
    if (systemObject != null) {
      JsonObject sysInfoJson = systemObject.getAsJsonObject("get_sysinfo");
      if (sysInfoJson != null) {
        JsonObject systemInfoJson = sysInfoJson.getAsJsonObject("system");
        if (systemInfoJson != null && systemInfoJson.has("encrypt_info")) {
          JsonObject encryptedJson = systemInfoJson.getAsJsonObject("encrypt_info");
          if (encryptedJson != null) {
            String data = Utils.getAsString(encryptedJson, "data");
            if (data != null) {
              String dataKey = Utils.getAsString(encryptedJson, "key");
              if (dataKey != null) {
                // UdpParseUtils.decodeUdpDevice turns the data string into JSON text using the key
                // from the same block; a null result ends the merge with the context unchanged.
                String decryptedData = UdpParseUtils.decodeUdpDevice(dataKey, data);
                if (decryptedData != null) {
                  // Only the length of the decoded text is logged, not its content.
                  logger.logDebugMessage("decodeUdpDevice: decoded " + decryptedData.length() + " chars");
                  // The decoded text is parsed as the same System type getSystemInfo receives and
                  // run through parseCameraResponse, so discovery and a direct sysinfo query share
                  // one mapping; the context that response derives is then folded in with
                  // mergeFrom.
                  LinkieCameraCommand.SysInfo.System sysInfo = (LinkieCameraCommand.SysInfo.System) GsonUtils.fromJson(decryptedData, LinkieCameraCommand.SysInfo.System.class);
                  CameraGetSystemInfoResponse response = new CameraGetSystemInfoResponse();
                  parseCameraResponse(response,sysInfo);
                  DeviceContextImpl deviceContext = (DeviceContextImpl) response.getDeviceContextExistNull();
                  context.mergeFrom(deviceContext);
                }

              }
            }
          }
        }
      }
    }
  }

  /**
   * Fills the fields shared by the schedule add and edit rules from an SDK Schedule. Only the
   * start side comes from the schedule: the end time option and end action are forced to NONE and
   * the end minute to 0, so rules sent from here carry a start trigger alone. The repeating flag
   * goes out as 1 or 0. A null time option or action throws on getValue, and the calling handler
   * turns that into an error response.
   */
  private void populateBaseRule(LinkieCameraCommand.Schedule.BaseRuleMethod method, Schedule schedule) {
    method.id = schedule.getId();
    method.name = schedule.getName();
    method.enable = schedule.getEnabled();

    //Timer
    method.stime_opt = schedule.getTimeOption().getValue();
    method.smin = schedule.getMin();

    method.sact = schedule.getAction().getValue();

    method.etime_opt = Schedule.TimeOption.NONE.getValue();
    method.emin = 0;
    method.eact = Action.NONE.getValue();

    //Repeat
    method.repeat = schedule.getRepeating() ? 1 : 0;

    method.year = schedule.getYear();
    method.month = schedule.getMonth();
    method.day = schedule.getDay();

    method.wday = schedule.getWday();
  }


  /**
   * Used by getMultiCameraSetting once its error check has passed. A button LED value of on in any
   * letter case gives 1, any other string gives 0. If the section or its value is missing, the
   * exception is logged and the response keeps its default enable, so the combined call still
   * wraps this part as a success.
   */
  private GetButtonLedResponse resolveGetButtonLedResponse(LinkieCameraCommand cmd){
    GetButtonLedResponse response = new GetButtonLedResponse();
    try {
      String value = cmd.led.get_buttonled_status.value;
      int enable = value.equalsIgnoreCase("on") ? 1 : 0;
      response.setEnable(enable);
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Maps the video-on-demand is_enable value to a boolean. Putting the literal first makes a null
   * value give false instead of throwing; only a missing videoOnDemand or get_is_enable object
   * reaches the catch, which logs and leaves enabled at its default.
   */
  private GetCVRStatusResponse resolveGetCVRStatusResponse(LinkieCameraCommand cmd) {
    GetCVRStatusResponse response = new GetCVRStatusResponse();
    try {
      String isEnable = cmd.videoOnDemand.get_is_enable.value;
      response.setEnabled("on".equalsIgnoreCase(isEnable));
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Matches exactly on, so On or ON give false. A null value leaves enabled unset, and a missing
   * delivery section is logged. The doorbell, multi and outdoor getters all use this helper.
   */
  private GetClipAudioEnableResponse resolveGetClipAudioEnableResponse(LinkieCameraCommand cmd) {
    GetClipAudioEnableResponse response = new GetClipAudioEnableResponse();
    try {
      String isEnable = cmd.delivery.get_clip_audio_is_enable.value;
      if (isEnable != null) {
        response.setEnabled(isEnable.equals("on"));
      }
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Copies the boolean enabled field of get_local_clip_is_enable as the cloud storage status; a
   * missing section is logged and the response is returned at its defaults.
   */
  private GetCloudStorageStatusResponse resolveGetCloudStorageStatusResponse(LinkieCameraCommand cmd) {
    GetCloudStorageStatusResponse response = new GetCloudStorageStatusResponse();
    try {
      response.setEnabled(cmd.delivery.get_local_clip_is_enable.enabled);
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Converts the day/night mode value through DayNightMode.fromValue, passing whatever fromValue
   * gives for an unknown value straight into the response.
   */
  private GetDayNightModeResponse resolveGetDayNightModeResponse(LinkieCameraCommand cmd) {
    GetDayNightModeResponse response = new GetDayNightModeResponse();
    try {
      DayNightMode dayNightMode = DayNightMode.fromValue(cmd.dayNight.get_mode.value);
      response.setDayNightMode(dayNightMode);
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Copies the do-not-disturb enable Boolean, skipping the setter when the device sent no value so
   * the response keeps its default.
   */
  private GetDndEnableResponse resolveGetDndEnableResponse(LinkieCameraCommand cmd) {
    GetDndEnableResponse response = new GetDndEnableResponse();
    try {
      Boolean enable = cmd.doNotDisturb.get_dnd_enable.enable;
      if (enable != null) {
        response.setEnabled(enable);
      }
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Reads the camera switch: on in any letter case means enabled. There is no null check on the
   * value, so a null throws inside the try, is logged, and the response is returned with its
   * default.
   */
  private GetEnableResponse resolveGetEnableResponse(LinkieCameraCommand cmd) {
    GetEnableResponse response = new GetEnableResponse();
    try {
      String isEnabled = cmd.cameraSwitch.get_is_enable.value;
      response.setEnable(isEnabled.equalsIgnoreCase("on"));
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Converts the forced lamp time value through SpotlightTime.fromValue; a missing dayNight
   * section is logged and the value left unset.
   */
  private GetForceLampTimeResponse resolveGetForceLampTimeResponse(LinkieCameraCommand cmd) {
    GetForceLampTimeResponse response = new GetForceLampTimeResponse();
    try {
      SpotlightTime value = SpotlightTime.fromValue(cmd.dayNight.get_force_lamp_time.value);
      response.setValue(value);
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Applies the same on-to-1, otherwise-0 rule as the button LED helper, but to led.get_status.
   */
  private GetLedResponse resolveGetLedResponse(LinkieCameraCommand cmd) {
    GetLedResponse response = new GetLedResponse();
    try {
      String statusStr = cmd.led.get_status.value;
      int status = statusStr.equalsIgnoreCase("on")? 1 : 0;
      response.setEnable(status);
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Uses a case-sensitive equals, so only on enables. Unlike the clip audio helper there is no
   * null check, so a null value reaches the catch and is logged, leaving enabled at its default.
   */
  private GetMotionDetectEnableResponse resolveGetMotionDetectEnableResponse(LinkieCameraCommand cmd) {
    GetMotionDetectEnableResponse response = new GetMotionDetectEnableResponse();
    try {
      String status = cmd.motionDetect.get_is_enable.value;
      response.setEnabled(status.equals("on"));
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Converts the night vision mode through NightVisionMode.fromValue; a missing section is logged
   * and the mode stays unset.
   */
  private GetNightVisionModeResponse resolveGetNightVisionModeResponse(LinkieCameraCommand cmd) {
    GetNightVisionModeResponse response = new GetNightVisionModeResponse();
    try {
      NightVisionMode nightVisionMode = NightVisionMode.fromValue(cmd.dayNight.get_night_vision_mode.value);
      response.setNightVisionMode(nightVisionMode);
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Sets the tracking flag only when TextUtils.isEmpty reports the string non-empty; an empty
   * string leaves the flag unset rather than false, then on gives true and anything else false.
   */
  private GetPanTiltMotionTrackingEnabledResponse resolveGetPanTiltMotionTrackingEnabledResponse(LinkieCameraCommand cmd) {
    GetPanTiltMotionTrackingEnabledResponse response = new GetPanTiltMotionTrackingEnabledResponse();
    try {
      String status = cmd.panTiltZoomControl.get_ptz_tracking_is_enable.value;
      if(!TextUtils.isEmpty(status)) {
        response.setEnabled(status.equals("on"));
      }
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Copies the six SD card fields one by one; if get_sd_card_state is missing the first read
   * throws, so none of the six are set and the failure is logged.
   */
  private GetSdCardStateResponse resolveGetSdCardStateResponse(LinkieCameraCommand cmd) {
    GetSdCardStateResponse response = new GetSdCardStateResponse();
    try {
      response.setReserveCapacity(cmd.sdCard.get_sd_card_state.reserve_capacity);
      response.setSdCapacity(cmd.sdCard.get_sd_card_state.sd_capacity);
      response.setState(cmd.sdCard.get_sd_card_state.state);
      response.setTotal(cmd.sdCard.get_sd_card_state.total);
      response.setFree(cmd.sdCard.get_sd_card_state.free);
      response.setUsed(cmd.sdCard.get_sd_card_state.used);
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * When get_config is absent the response stays empty without any log entry; when present,
   * enable, volume and duration are copied as sent.
   */
  private GetSirenConfigResponse resolveGetSirenConfigResponse(LinkieCameraCommand cmd) {
    GetSirenConfigResponse response = new GetSirenConfigResponse();
    try {
      LinkieCameraCommand.CameraSiren.GetConfig cameraSiren = cmd.cameraSiren.get_config;
      if(cameraSiren!=null) {
          response.setEnable(cameraSiren.enable);
          response.setVolume(cmd.cameraSiren.get_config.volume);
          response.setDuration(cmd.cameraSiren.get_config.duration);
        }
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  /**
   * Copies the rotation degree as sent, null included; only a missing videoControl or
   * get_rotation_degree object reaches the catch.
   */
  private GetVideoRotationDegreeResponse resolveGetVideoRotationDegreeResponse(LinkieCameraCommand cmd) {
    GetVideoRotationDegreeResponse response = new GetVideoRotationDegreeResponse();
    try {
      Integer value = cmd.videoControl.get_rotation_degree.value;
      response.setRotationDegree(value);
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

    /**
     * Writes the legacy form of the device server URL to the camera, together with the
     * matching entry and ipcserv domains (beta or production). Errors are only logged.
     */
    private void writeLegacyDeviceURL(IOTRequest<SetDeviceServerRequest> iotRequest) {
        try {
            // checkRequired runs again on the request setDeviceServer has already checked; a
            // failure lands in the catch and is only logged.
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newCloudCommand(LinkieCameraCommand.CameraCloud.LegacySetServerURL.class);
            SetDeviceServerRequest request = iotRequest.getData();
            String default_svr_with_domain = request.getDeviceServer();
            // The server value is rewritten by IOTUtils.getLegacyDeviceURL before it is sent,
            // while the original string, not the rewritten one, decides between the beta and
            // production host pair below.
            cameraCommand.cloud.set_server_url.default_svr = IOTUtils.getLegacyDeviceURL(default_svr_with_domain);
            // A server string containing devs-beta selects the beta entry and ipcserv hosts; any
            // other string gets the production pair. A null server throws here and is only logged.
            if (default_svr_with_domain.contains("devs-beta")) {
                cameraCommand.cloud.set_server_url.sef_domain = "deventry-beta.tplinkcloud.com";
                cameraCommand.cloud.set_server_url.ipcserv_svr = "ipcserv-beta.tplinkcloud.com";
            } else {
                cameraCommand.cloud.set_server_url.sef_domain = "deventry.tplinkcloud.com";
                cameraCommand.cloud.set_server_url.ipcserv_svr = "ipcserv.tplinkcloud.com";
            }
            // The device's reply is not read: only an exception marks failure, and that is just
            // logged, so the result setDeviceServer returns does not depend on this second write.
            LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
        }
    }

    /**
     * Creates a do-not-disturb rule on the device from the request's schedule and returns the id
     * the device assigns plus any conflict id. Unlike populateBaseRule, both the start minute and
     * the end minute come from the schedule, so the rule covers a window from smin to emin;
     * repeating goes out as 1 or 0. A null schedule fails checkMandatoryParameter before anything
     * is sent, and exceptions are logged and returned through clone.
     */
    @Override
    public IOTResponse<CreateScheduledEventResponse> addDndRule(IOTRequest<AddDndRuleRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            CreateScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newDndCommand(LinkieCameraCommand.DoNotDisturb.AddRule.class);
            Schedule schedule = request.getSchedule();
            IOTUtils.checkMandatoryParameter(schedule, "schedule");
            cameraCommand.doNotDisturb.add_rule.enable = schedule.getEnabled();
            cameraCommand.doNotDisturb.add_rule.smin = schedule.getMin();
            cameraCommand.doNotDisturb.add_rule.emin = schedule.getEndMin();
            cameraCommand.doNotDisturb.add_rule.repeat = schedule.getRepeating() ? 1 : 0;
            cameraCommand.doNotDisturb.add_rule.wday = schedule.getWday();
            cameraCommand.doNotDisturb.add_rule.year = schedule.getYear();
            cameraCommand.doNotDisturb.add_rule.month = schedule.getMonth();
            cameraCommand.doNotDisturb.add_rule.day = schedule.getDay();
            // The client's send result is cast to TPDeviceResponse and its body parsed; when the
            // parse gives null, a null section goes to checkError, and only a null from checkError
            // leads into the success branch.
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand addDNDResponse = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils
                    .checkError(deviceResponse, addDNDResponse != null ? addDNDResponse.doNotDisturb.add_rule : null);
            CreateScheduledEventResponse addDNDRuleResponse = new CreateScheduledEventResponse();
            // A null from checkError means no error was found for add_rule. id and conflict_id are
            // set on the response only when the device sent them, so an absent value leaves the
            // response field at its default.
            if (response == null) {
                String id = addDNDResponse.doNotDisturb.add_rule.id;
                if (id != null) {
                    addDNDRuleResponse.setId(id);
                }
                String conflictId = addDNDResponse.doNotDisturb.add_rule.conflict_id;
                if (conflictId != null) {
                    addDNDRuleResponse.setConflictId(conflictId);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, addDNDRuleResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Binds the camera to a cloud account by sending the request's username and password in
     * set_bind. On success the data is a new, empty BindCloudResponse; on a device error the
     * IOTResponse from checkError is returned as it stands. Exceptions are logged here and then
     * returned through iotRequest.clone(e) rather than IOTUtils.handleException.
     */
    @Override
    public IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newCloudCommand(LinkieCameraCommand.CameraCloud.SetBind.class);
            BindCloudRequest request = iotRequest.getData();
            cameraCommand.cloud.set_bind.username = request.getUsername();
            cameraCommand.cloud.set_bind.password = request.getPassword();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand bindCloudResponse = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils
                    .checkError(deviceResponse, bindCloudResponse != null ? bindCloudResponse.cloud.set_bind : null);
            if (response == null) {
                BindCloudResponse bindCloudResponse1 = new BindCloudResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, bindCloudResponse1);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Adds a schedule rule built by populateBaseRule, so only the start time option, minute and
     * action of the schedule take effect and the end side is sent as none. A null schedule fails
     * checkMandatoryParameter before sending. The new rule id and any conflict id from the device
     * are copied when present.
     */
    @Override
    public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(
            IOTRequest<CreateScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            CreateScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newScheduleCommand(LinkieCameraCommand.Schedule.AddRule.class);
            Schedule schedule = request.getSchedule();
            IOTUtils.checkMandatoryParameter(schedule, "schedule");
            populateBaseRule(cameraCommand.schedule.add_rule, schedule);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand createScheduledCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    createScheduledCameraResponse != null ? createScheduledCameraResponse.schedule.add_rule : null);
            CreateScheduledEventResponse createScheduledEventResponse = new CreateScheduledEventResponse();
            if (response == null) {
                String id = createScheduledCameraResponse.schedule.add_rule.id;
                if (id != null) {
                    createScheduledEventResponse.setId(id);
                }
                String conflictId = createScheduledCameraResponse.schedule.add_rule.conflict_id;
                if (conflictId != null) {
                    createScheduledEventResponse.setConflictId(conflictId);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, createScheduledEventResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Sends the DeleteAllRules schedule command, which carries nothing from the request beyond
     * what checkRequired validates; success returns an empty DeleteAllScheduledEventsResponse, and
     * a device error returns checkError's response.
     */
    @Override
    public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(
            IOTRequest<DeleteAllScheduledEventsRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newScheduleCommand(LinkieCameraCommand.Schedule.DeleteAllRules.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand deleteScheduledEventsCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(
                    deviceResponse,
                    deleteScheduledEventsCameraResponse != null ?
                            deleteScheduledEventsCameraResponse.schedule.delete_all_rules :
                            null
            );
            if (response == null) {
                DeleteAllScheduledEventsResponse deleteScheduledEventResponse = new DeleteAllScheduledEventsResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, deleteScheduledEventResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Deletes one do-not-disturb rule by the id in the request. The data is read as a
     * DeleteScheduledEventRequest, the same data type deleteScheduledEvent uses, but the id goes
     * into the doNotDisturb section instead of the schedule section.
     */
    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteDndRule(IOTRequest<DeleteDndRuleRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            DeleteScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newDndCommand(LinkieCameraCommand.DoNotDisturb.DeleteRule.class);
            cameraCommand.doNotDisturb.delete_rule.id = request.getId();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand deleteScheduledCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    deleteScheduledCameraResponse != null ? deleteScheduledCameraResponse.doNotDisturb.delete_rule : null);
            if (response == null) {
                return iotRequest.clone(IOTResponseStatus.SUCCESS, new DeleteScheduledEventResponse());
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Deletes one schedule rule by id. The id is not checked here, so a null is sent as it is and
     * the device's answer decides the result; success carries an empty
     * DeleteScheduledEventResponse.
     */
    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(
            IOTRequest<DeleteScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            DeleteScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newScheduleCommand(LinkieCameraCommand.Schedule.DeleteRule.class);
            cameraCommand.schedule.delete_rule.id = request.getId();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand deleteScheduledCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    deleteScheduledCameraResponse != null ? deleteScheduledCameraResponse.schedule.delete_rule : null);
            if (response == null) {
                return iotRequest.clone(IOTResponseStatus.SUCCESS, new DeleteScheduledEventResponse());
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Rewrites an existing do-not-disturb rule. The rule id is taken from the schedule object
     * rather than a separate request field, so the caller puts the id of the rule to change into
     * the schedule. The other fields mirror addDndRule, including the end minute, and only a
     * conflict id is returned on success.
     */
    @Override
    public IOTResponse<UpdateScheduledEventResponse> editDndRule(IOTRequest<EditDndRuleRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            UpdateScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newDndCommand(LinkieCameraCommand.DoNotDisturb.EditRule.class);
            Schedule schedule = request.getSchedule();
            IOTUtils.checkMandatoryParameter(schedule, "schedule");
            cameraCommand.doNotDisturb.edit_rule.id = schedule.getId();
            cameraCommand.doNotDisturb.edit_rule.enable = schedule.getEnabled();
            cameraCommand.doNotDisturb.edit_rule.smin = schedule.getMin();
            cameraCommand.doNotDisturb.edit_rule.emin = schedule.getEndMin();
            cameraCommand.doNotDisturb.edit_rule.repeat = schedule.getRepeating() ? 1 : 0;
            cameraCommand.doNotDisturb.edit_rule.wday = schedule.getWday();
            cameraCommand.doNotDisturb.edit_rule.year = schedule.getYear();
            cameraCommand.doNotDisturb.edit_rule.month = schedule.getMonth();
            cameraCommand.doNotDisturb.edit_rule.day = schedule.getDay();
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand updateScheduledCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    updateScheduledCameraResponse != null ? updateScheduledCameraResponse.doNotDisturb.edit_rule : null);
            UpdateScheduledEventResponse addDNDRuleResponse = new UpdateScheduledEventResponse();
            if (response == null) {
                String conflictId = updateScheduledCameraResponse.doNotDisturb.edit_rule.conflict_id;
                if (conflictId != null) {
                    addDNDRuleResponse.setConflictId(conflictId);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, addDNDRuleResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Reads battery state. The power mode and charging strings are converted through
     * CameraPowerMode and CameraChargeMode, and the percentage is copied, each only when the
     * device sent it. The success response is returned from inside the null-checked block.
     * Exceptions go to IOTUtils.handleException with no logging in this handler.
     */
    @Override
    public IOTResponse<GetBatteryStatusResponse> getBatteryStatus(IOTRequest<GetBatteryStatusRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newBatteryCommand(LinkieCameraCommand.Battery.GetStatus.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand getBatteryStatusCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    getBatteryStatusCameraResponse != null ? getBatteryStatusCameraResponse.battery.get_status : null);
            if (response == null) {
                GetBatteryStatusResponse getBatteryStatusResponse = new GetBatteryStatusResponse();
                if (getBatteryStatusCameraResponse != null &&
                        getBatteryStatusCameraResponse.battery != null &&
                        getBatteryStatusCameraResponse.battery.get_status != null) {
                    String powerMode = getBatteryStatusCameraResponse.battery.get_status.power_mode;
                    if (powerMode != null) {
                        getBatteryStatusResponse.setPowerMode(CameraPowerMode.fromValue(powerMode));
                    }
                    String chargingMode = getBatteryStatusCameraResponse.battery.get_status.battery_charging;
                    if (chargingMode != null) {
                        getBatteryStatusResponse.setChargeMode(CameraChargeMode.fromValue(chargingMode));
                    }
                    Integer batteryLevel = getBatteryStatusCameraResponse.battery.get_status.battery_percent;
                    if (batteryLevel != null) {
                        getBatteryStatusResponse.setBatteryLevel(batteryLevel);
                    }
                    return iotRequest.clone(IOTResponseStatus.SUCCESS, getBatteryStatusResponse);
                }
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Reads the button LED status and turns on, in any letter case, into 1 and any other string
     * into 0. Unlike resolveGetButtonLedResponse there is no inner try around the conversion, so a
     * null value goes to handleException and the whole call fails.
     */
    @Override
    public IOTResponse<GetButtonLedResponse> getButtonLed(IOTRequest<GetButtonLedRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newLedCommand(LinkieCameraCommand.LED.GetButtonLedStatus.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand buttonLedCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    buttonLedCameraResponse != null ? buttonLedCameraResponse.led.get_buttonled_status : null);
            if (response == null) {
                GetButtonLedResponse buttonLedResponse = new GetButtonLedResponse();
                buttonLedResponse.setEnable(buttonLedCameraResponse.led.get_buttonled_status.value
                        .equalsIgnoreCase("on") ? 1 : 0);
                return iotRequest.clone(IOTResponseStatus.SUCCESS, buttonLedResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Reads whether clip audio is on with an exact match on on; a null value leaves enabled unset
     * while still returning success.
     */
    @Override
    public IOTResponse<GetClipAudioEnableResponse> getClipAudioEnable(
            IOTRequest<GetClipAudioEnableRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newDeliveryCommand(LinkieCameraCommand.Delivery.GetClipAudioEnable.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand getClipAudioEnableResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    getClipAudioEnableResponse != null ?
                            getClipAudioEnableResponse.delivery.get_clip_audio_is_enable :
                            null);
            if (response == null) {
                GetClipAudioEnableResponse getClipAudioEnableResponse2 = new GetClipAudioEnableResponse();
                String value = getClipAudioEnableResponse.delivery.get_clip_audio_is_enable.value;
                if (value != null) {
                    getClipAudioEnableResponse2.setEnabled(value.equals("on"));
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getClipAudioEnableResponse2);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Copies the cloud info section field by field: certification status from illegal_type,
     * firmware download page and notify type, bound flag, cloud connection flag, default server,
     * stop-connect flag, tcsp info and status, and username. If the section turns out to be
     * missing after checkError passes, an empty success response is returned instead.
     */
    @Override
    public IOTResponse<GetCloudInfoResponse> getCloudInfo(IOTRequest<GetCloudInfoRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newCloudCommand(LinkieCameraCommand.CameraCloud.GetInfo.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand getCloudInfoCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    getCloudInfoCameraResponse != null ? getCloudInfoCameraResponse.cloud.get_info : null);
            if (response == null) {
                GetCloudInfoResponse getCloudInfoResponse = new GetCloudInfoResponse();
                if (getCloudInfoCameraResponse != null &&
                        getCloudInfoCameraResponse.cloud != null &&
                        getCloudInfoCameraResponse.cloud.get_info != null) {
                    getCloudInfoResponse
                            .setCertificationStatus(getCloudInfoCameraResponse.cloud.get_info.illegal_type);
                    getCloudInfoResponse
                            .setFwDownloadInfoPage(getCloudInfoCameraResponse.cloud.get_info.fw_dl_page);
                    getCloudInfoResponse
                            .setFwNotifyType(getCloudInfoCameraResponse.cloud.get_info.fw_notify_type);
                    getCloudInfoResponse.setIsBinded(getCloudInfoCameraResponse.cloud.get_info.binded);
                    getCloudInfoResponse
                            .setIsCloudConnectionActive(getCloudInfoCameraResponse.cloud.get_info.cld_connection);
                    getCloudInfoResponse.setServer(getCloudInfoCameraResponse.cloud.get_info.default_svr);
                    getCloudInfoResponse.setStopConnect(getCloudInfoCameraResponse.cloud.get_info.stop_connect);
                    getCloudInfoResponse.setTcspInfo(getCloudInfoCameraResponse.cloud.get_info.tcsp_info);
                    getCloudInfoResponse.setTcspStatus(getCloudInfoCameraResponse.cloud.get_info.tcsp_status);
                    getCloudInfoResponse.setUsername(getCloudInfoCameraResponse.cloud.get_info.username);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getCloudInfoResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Reads the Wi-Fi connection status; the code goes through WIFIConnectStatus.fromValue only
     * when both the section and its status value are present, otherwise an empty success response
     * is returned.
     */
    @Override
    public IOTResponse<GetConnectStatusResponse> getConnectStatus(IOTRequest<GetConnectStatusRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newWirelessCommand(LinkieCameraCommand.Wireless.GetConnectStatus.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand wifiStatusCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    wifiStatusCameraResponse != null ? wifiStatusCameraResponse.wireless.get_connect_status : null);
            if (response == null) {
                GetConnectStatusResponse connectStatusResponse = new GetConnectStatusResponse();
                if (wifiStatusCameraResponse.wireless.get_connect_status != null &&
                        wifiStatusCameraResponse.wireless.get_connect_status.status != null) {
                    connectStatusResponse
                            .setStatus(WIFIConnectStatus.fromValue(wifiStatusCameraResponse.wireless.get_connect_status.status));
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, connectStatusResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Reads the day/night mode and converts it with DayNightMode.fromValue; the value is read
     * without a null check, so a missing one ends in handleException.
     */
    @Override
    public IOTResponse<GetDayNightModeResponse> getDayNightMode(IOTRequest<GetDayNightModeRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils
                    .newDayNightCommand(LinkieCameraCommand.DayNight.GetMode.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, cameraCommand).send();
            LinkieCameraCommand getDayNightCameraResponse = LinkieCameraUtils
                    .getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse,
                    getDayNightCameraResponse != null ? getDayNightCameraResponse.dayNight.get_mode : null);
            if (response == null) {
                GetDayNightModeResponse getDayNightModeResponse = new GetDayNightModeResponse();
                getDayNightModeResponse.setDayNightMode(DayNightMode.fromValue(getDayNightCameraResponse.dayNight.get_mode.value));
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getDayNightModeResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_CAMERA;
    }

    /**
     * Builds a device context from discovery JSON text. TPDiscoveryUtils.toDeviceContext supplies
     * the common fields; then the camera state, the top-level ipAddress, cipher options, feature
     * flags and stream version are added, and parseEncryptedInfo merges its decoded fields last.
     * There is no try here, so a missing system.get_sysinfo.system path makes getDeviceState throw
     * to the caller.
     */
    @Override
    public DeviceContext getDeviceContext(String jsonText) {
        JsonObject deviceJson = Utils.parseJsonObject(jsonText);
        DeviceContextImpl deviceContext = TPDiscoveryUtils.toDeviceContext(deviceJson);

        // The cast holds because getDeviceState creates a CameraDeviceState even though its
        // declared return type is DeviceState.
        CameraDeviceState cameraDeviceState = (CameraDeviceState) getDeviceState(deviceJson);
        deviceContext.setDeviceState(cameraDeviceState);

        // The IP address is read from the top level of the JSON, not from the sysinfo object the
        // other helpers use.
        deviceContext.setIPAddress(Utils.getAsString(deviceJson, "ipAddress"));

        deviceContext.setDeviceCipher(getDeviceCipher(deviceJson));

        deviceContext.setDeviceNewFeature(getDeviceNewFeature(deviceJson));

        Integer streamVersion = getStreamVersion(deviceJson);
        deviceContext.setStreamVersion(streamVersion);

        // Kept last so that the merge from the encrypted block is applied after the plain fields
        // above have been set.
        parseEncryptedInfo(deviceContext, deviceJson);

        return deviceContext;
    }

    @Override
    public String getDeviceType() {
        return "IOT.IPCAMERA";
    }

    /**
     * Reads the do-not-disturb flag. The parsed reply replaces the request command in the same
     * local, so after this point command holds the device's answer. A null enable leaves the
     * response at its default; exceptions go through handleException.
     */
    @Override
    public IOTResponse<GetDndEnableResponse> getDndEnable(IOTRequest<GetDndEnableRequest> request) {
        try {
            checkRequired(request);

            LinkieCameraCommand command = LinkieCameraUtils.newDndCommand(LinkieCameraCommand.DoNotDisturb.GetDndEnable.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetDndEnableResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.doNotDisturb.get_dnd_enable : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetDndEnableResponse getDndEnableResponse = new GetDndEnableResponse();
            Boolean enable = command.doNotDisturb.get_dnd_enable.enable;
            if (enable != null) {
                getDndEnableResponse.setEnabled(enable);
            }

            return request.clone(IOTResponseStatus.SUCCESS, getDndEnableResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Lists do-not-disturb rules. A device rule becomes an SDK Schedule with id, enabled flag,
     * start and end minutes, repeating, weekdays when present, and year, month and day. The
     * list-level enable flag is copied too, and a null rule_list yields an empty list. Failures
     * are logged and returned through request.clone.
     */
    @Override
    public IOTResponse<GetScheduleResponse> getDndRules(IOTRequest<GetDndRulesRequest> request) {
        try {
            checkRequired(request);

            LinkieCameraCommand command = LinkieCameraUtils.newDndCommand(LinkieCameraCommand.DoNotDisturb.GetRules.class);
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse<GetScheduleResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.doNotDisturb.get_rules : null);
            if (errorResponse != null) {
                return errorResponse;
            }

            GetScheduleResponse getScheduleResponse = new GetScheduleResponse();

            // When the reply has no doNotDisturb object the success response carries neither a
            // list nor an enable flag.
            if (command.doNotDisturb != null) {
                // get_rules is used without a null check; if it is missing, reading rule_list
                // throws and the catch returns an error response.
                LinkieCameraCommand.Schedule.GetRules rules = command.doNotDisturb.get_rules;

                List<Schedule> scheduleList = new ArrayList<>();
                if (rules.rule_list != null) {
                    for (LinkieCameraCommand.Schedule.Rule rule : rules.rule_list) {
                        Schedule schedule = new Schedule();
                        scheduleList.add(schedule);

                        schedule.setId(rule.id);
                        schedule.setEnabled(rule.enable);
                        schedule.setMin(rule.smin);
                        schedule.setEndMin(rule.emin);
                        // repeat 1 maps to true and any other number to false.
                        schedule.setRepeating(rule.repeat == 1 ? true : false);

                        if (rule.wday != null) {
                            schedule.setWday(rule.wday);
                        }

                        schedule.setYear(rule.year);
                        schedule.setMonth(rule.month);
                        schedule.setDay(rule.day);
                    }
                }

                getScheduleResponse.setScheduleList(scheduleList);
                getScheduleResponse.setEnable(rules.enable);
            }

            return request.clone(IOTResponseStatus.SUCCESS, getScheduleResponse);
        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            return request.clone(ex);
        }
    }

    /**
     * Fetches nine doorbell settings in one round trip and stores each as its own IOTResponse: the
     * device error for that section when checkError finds one, otherwise a SUCCESS wrapping what
     * the matching resolve helper extracts. One failing section therefore does not fail the
     * others, and the outer response is SUCCESS with code 200 whenever sending and parsing finish
     * without throwing, so callers have to inspect the nine inner responses.
     */
    @Override
    public IOTResponse<GetDoorbellCameraSettingsResponse> getDoorbellCameraSettings(IOTRequest<GetDoorbellCameraSettingsRequest> request) {
        try {
            checkRequired(request);

            LinkieCameraCommand command = LinkieCameraUtils.newMultiCameraSettingCommand(generateDoorbellCameraSettingsCommandMap());
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            // The reply replaces the request command in the same local; every section check below
            // reads from this one parsed reply.
            command = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());

            GetDoorbellCameraSettingsResponse getDoorbellCameraSettingsResponse = new GetDoorbellCameraSettingsResponse();

            // CameraSwitch.GetEnable
            IOTResponse<GetEnableResponse> errorResponse = LinkieCameraUtils.checkError(tpDeviceResponse,
                    command != null ? command.cameraSwitch.get_is_enable : null);
            // The same pattern repeats for the other sections: a null error means the section is
            // usable, so the resolved value is wrapped in a SUCCESS clone of the request and
            // stored in place of the null.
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

            // The outer response is built directly rather than through request.clone, with status
            // and code fixed at SUCCESS and 200 regardless of the inner results.
            return IOTResponse.<GetDoorbellCameraSettingsResponse>builder().status(IOTResponseStatus.SUCCESS)
                    .statusCode(200)
                    .data(getDoorbellCameraSettingsResponse)
                    .build();
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the camera switch; on in any letter case means enabled. The value is read without a
     * null check, so a missing one ends in handleException.
     */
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
            getEnableResponse.setEnable(command.cameraSwitch.get_is_enable.value.equalsIgnoreCase("on"));

            return request.clone(IOTResponseStatus.SUCCESS, getEnableResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the forced lamp state and converts it through ForceLampState.fromValue; device errors
     * come back as checkError's response.
     */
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
            getForceLampStateResponse.setState(ForceLampState.fromValue(command.dayNight.get_force_lamp_state.value));
            return request.clone(IOTResponseStatus.SUCCESS, getForceLampStateResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads how long the forced lamp stays on, converted through SpotlightTime.fromValue.
     */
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
            getForceLampTimeResponse.setValue(SpotlightTime.fromValue(command.dayNight.get_force_lamp_time.value));
            return request.clone(IOTResponseStatus.SUCCESS, getForceLampTimeResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the lamp: enabled only when the value is exactly on, a null value giving false, and
     * the remaining forced-on time from forcetime.
     */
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
            getLampStatusResponse.setEnable("on".equals(command.dayNight.get_lamp_status.value));
            Integer forcetime = command.dayNight.get_lamp_status.forcetime;
            // A missing forcetime is reported as 0 rather than left null, so callers always get a
            // number here.
            getLampStatusResponse.setLeftForceTime(forcetime != null ? forcetime : 0);
            return request.clone(IOTResponseStatus.SUCCESS, getLampStatusResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the status LED and reports on, in any letter case, as 1 and anything else as 0.
     */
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
            getLedResponse.setEnable(command.led.get_status.value.equalsIgnoreCase("on") ? 1 : 0);
            return request.clone(IOTResponseStatus.SUCCESS, getLedResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the media pre-shared key identity, key and expiry from the system section. Both the
     * error check and the copy test for a missing system object before reading from it. Exceptions
     * are logged and returned through request.clone instead of handleException.
     */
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
            // The fields are copied only when get_media_psk exists; otherwise an empty success
            // response is returned.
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

    /**
     * Reads the microphone volume, copied only when get_mic_config is present; errors are logged
     * and returned through request.clone.
     */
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
            LinkieCameraCommand.Audio.GetMicConfig mic_config = command.audio.get_mic_config;
            if (mic_config != null) {
                getMicConfigResponse.setVolume(mic_config.volume);
            }
            return request.clone(IOTResponseStatus.SUCCESS, getMicConfigResponse);
        } catch (Exception ex) {
            logger.logSevereWithCause(ex.getMessage(), ex);
            return request.clone(ex);
        }
    }

    /**
     * Reads the minimum trigger times for day mode and night mode and copies both as sent, nulls
     * included.
     */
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
            getMinTriggerTimeResponse.setDayModeValue(command.motionDetect.get_min_trigger_time.day_mode_value);
            getMinTriggerTimeResponse.setNightModeValue(command.motionDetect.get_min_trigger_time.night_mode_value);
            return request.clone(IOTResponseStatus.SUCCESS, getMinTriggerTimeResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /*
     * Methods from here through getOutdoorCameraSettings:
     * Camera driver that talks to the device through LinkieCameraCommand messages. Each getter sends
     * one command and maps the matching reply section onto an SDK response object. Failures are
     * returned as IOTResponse values instead of being thrown.
     * Of these methods, only the OSD getters log through logger. The others leave exception reporting
     * to IOTUtils.handleException.
     */

    @Override
    public IOTResponse<GetMotionZendaVexResponse> getMotionZendaVex(IOTRequest<GetMotionZendaVexRequest> iotRequest) {
        // Reads the motion detect_area section; its area list and max value are copied into the
        // response as they are, and device errors come back as checkError's response.
        try {
            checkRequired(iotRequest);
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils
                    .newMotionDetectCommand(LinkieCameraCommand.MotionDetect.GetZendaVex.class)).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response
                    .motionDetect
                    .get_detect_area : null);
            if (error == null) {
                GetMotionZendaVexResponse getMotionZendaVexResponse = new GetMotionZendaVexResponse();
                getMotionZendaVexResponse.setZendaVexList(response.motionDetect.get_detect_area.area);
                getMotionZendaVexResponse.setMax(response.motionDetect.get_detect_area.max);
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getMotionZendaVexResponse);
            } else {
                return error;
            }
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Reads whether motion detection is on with an exact match on on; a null value leaves enabled
     * unset while still returning success.
     */
    @Override
    public IOTResponse<GetMotionDetectEnableResponse> getMotionDetectEnable(IOTRequest<GetMotionDetectEnableRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.GetEnable.class)).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.motionDetect.get_is_enable : null);
            if (error == null) {
                GetMotionDetectEnableResponse getMotionDetectEnableResponse = new GetMotionDetectEnableResponse();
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
    /**
     * Reads the motion sensitivity and converts it through Sensitivity.fromValue.
     */
    @Override
    public IOTResponse<GetMotionDetectSensitivityResponse> getMotionDetectSensitivity(IOTRequest<GetMotionDetectSensitivityRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils
                    .newMotionDetectCommand(LinkieCameraCommand.MotionDetect.GetSensitivity.class)).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.motionDetect.get_sensitivity : null);
            if (error == null) {
                GetMotionDetectSensitivityResponse getMotionDetectSensitivityResponse = new GetMotionDetectSensitivityResponse();
                getMotionDetectSensitivityResponse.setSensitivity(Sensitivity.fromValue(response.motionDetect.get_sensitivity.value));
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getMotionDetectSensitivityResponse);
            } else {
                return error;
            }
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Fetches eleven settings with one combined command built from BasicCommandMap and stores each
     * as its own IOTResponse, following the same per-section pattern as getDoorbellCameraSettings.
     * The outer response is SUCCESS with code 200 as long as nothing throws, even if every inner
     * response is an error.
     */
    @Override
    public IOTResponse<GetMultiCameraSettingResponse> getMultiCameraSetting(IOTRequest<GetMultiCameraSettingRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils
                    .getClient(iotRequest, LinkieCameraUtils
                            .newMultiCameraSettingCommand(generateMultiCameraSettingCommandMap()))
                    .send();
            // All eleven section checks below read from this one parsed reply; nothing is sent
            // again.
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            GetMultiCameraSettingResponse getMultiCameraSettingResponse = new GetMultiCameraSettingResponse();
            IOTResponse getEnableResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.cameraSwitch.get_is_enable : null);
            if (getEnableResponse == null) {
                GetEnableResponse getEnableResponseInternal = resolveGetEnableResponse(response);
                getEnableResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, getEnableResponseInternal);
            }
            getMultiCameraSettingResponse.setGetEnableResponse(getEnableResponse);
            IOTResponse getPanTiltMotionTrackingEnabledResponse = LinkieCameraUtils.checkError(
                    tpDeviceResponse, response != null ? response.panTiltZoomControl.get_ptz_tracking_is_enable : null);
            if (getPanTiltMotionTrackingEnabledResponse == null) {
                GetPanTiltMotionTrackingEnabledResponse panTiltMotionTrackingEnabledResponseInternal = resolveGetPanTiltMotionTrackingEnabledResponse(response);
                getPanTiltMotionTrackingEnabledResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, panTiltMotionTrackingEnabledResponseInternal);
            }
            getMultiCameraSettingResponse.setGetPanTiltMotionTrackingEnabledResponse(getPanTiltMotionTrackingEnabledResponse);
            IOTResponse getButtonLedResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.led.get_status : null);
            if (getButtonLedResponse == null) {
                GetButtonLedResponse buttonLedResponseInternal = resolveGetButtonLedResponse(response);
                getButtonLedResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, buttonLedResponseInternal);
            }
            getMultiCameraSettingResponse.setGetButtonLedResponse(getButtonLedResponse);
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
            IOTResponse getCVRStatusResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.videoOnDemand
                    .get_is_enable : null);
            if (getCVRStatusResponse == null) {
                GetCVRStatusResponse cvrStatusResponse = resolveGetCVRStatusResponse(response);
                getCVRStatusResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, cvrStatusResponse);
            }
            getMultiCameraSettingResponse.setGetCVRStatusResponse(getCVRStatusResponse);
            return IOTResponse.builder().status(IOTResponseStatus.SUCCESS).statusCode(200).data(getMultiCameraSettingResponse).build();
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Fetches the night vision mode and motion detection state in one combined command and stores
     * each section's outcome separately inside one SUCCESS response with code 200.
     */
    @Override
    public IOTResponse<GetNightVisionMotionSettingResponse> getNightVisionAndMotionSetting(IOTRequest<GetNightVisionMotionSettingRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils
                    .newMultiCameraSettingCommand(generateOutdoorCameraNightVisionCommandMap())).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            GetNightVisionMotionSettingResponse nightVisionMotionSettingResponse = new GetNightVisionMotionSettingResponse();
            IOTResponse getNightVisionModeResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.dayNight.get_night_vision_mode : null);
            if (getNightVisionModeResponse == null) {
                GetNightVisionModeResponse nightVisionModeResponse = resolveGetNightVisionModeResponse(response);
                getNightVisionModeResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, nightVisionModeResponse);
            }
            nightVisionMotionSettingResponse.setGetNightVisionModeResponse(getNightVisionModeResponse);
            IOTResponse getMotionDetectEnableResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.motionDetect.get_is_enable : null);
            if (getMotionDetectEnableResponse == null) {
                GetMotionDetectEnableResponse motionDetectEnableResponse = resolveGetMotionDetectEnableResponse(response);
                getMotionDetectEnableResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, motionDetectEnableResponse);
            }
            nightVisionMotionSettingResponse.setGetMotionDetectionResponse(getMotionDetectEnableResponse);
            return IOTResponse.builder().status(IOTResponseStatus.SUCCESS).statusCode(200).data(nightVisionMotionSettingResponse).build();
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Reads the night vision mode through NightVisionMode.fromValue.
     */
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
                getNightVisionModeResponse.setNightVisionMode(NightVisionMode.fromValue(response.dayNight.get_night_vision_mode.value));
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getNightVisionModeResponse);
            } else {
                return error;
            }
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Reads whether the logo overlay is on; the value must be exactly on, and a missing section
     * leaves enabled unset.
     */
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
                if (enable != null) {
                    getOSDLogoEnableResponse.setEnabled("on".equals(response.osd.get_logo_is_enable.value));
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getOSDLogoEnableResponse);
            } else {
                return error;
            }
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Reads whether the time overlay is on with an exact match on on; a missing section leaves
     * enabled unset.
     */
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
                    getOSDTimeEnableResponse.setEnabled("on".equals(response.osd.get_time_is_enable.value));
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getOSDTimeEnableResponse);
            } else {
                return error;
            }
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Fetches nine outdoor settings in one combined command, with the siren configuration in place
     * of the do-not-disturb flag the doorbell variant reads. Each section is wrapped on its own,
     * and the outer response is SUCCESS with code 200 whenever nothing throws.
     */
    @Override
    public IOTResponse<GetDoorbellCameraSettingsResponse> getOutdoorCameraSettings(IOTRequest<GetOutdoorCameraSettingsRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            TPDeviceResponse tpDeviceResponse = LinkieCameraUtils.getClient(iotRequest, LinkieCameraUtils
                    .newMultiCameraSettingCommand(generateOutdoorCameraSettingsCommandMap())).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            GetOutdoorCameraSettingsResponse getOutdoorCameraSettingsResponse = new GetOutdoorCameraSettingsResponse();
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
            IOTResponse getSirenConfigResponse = LinkieCameraUtils.checkError(tpDeviceResponse, response != null ? response.cameraSiren.get_config : null);
            if (getSirenConfigResponse == null) {
                GetSirenConfigResponse sirenConfigResponse = resolveGetSirenConfigResponse(response);
                getSirenConfigResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, sirenConfigResponse);
            }
            getOutdoorCameraSettingsResponse.setGetSirenConfigResponse(getSirenConfigResponse);
            return IOTResponse.builder().status(IOTResponseStatus.SUCCESS).statusCode(200).data(getOutdoorCameraSettingsResponse).build();
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Reads the person detection area section; its area list and max are copied as they are.
     */
    @Override
    public IOTResponse<GetPersonZendaVexResponse> getPersonZendaVex(IOTRequest<GetPersonZendaVexRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newPersonDetectCommand(LinkieCameraCommand.Intelligence.GetPersonDetectionArea.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.intelligence.get_pd_area :  null);
            if (cameraResponse != null)
                return cameraResponse;

            GetPersonZendaVexResponse getPersonalZendaVexResponse = new GetPersonZendaVexResponse();
            getPersonalZendaVexResponse.setZendaVexList(commandResponse.intelligence.get_pd_area.area);
            getPersonalZendaVexResponse.setMax(commandResponse.intelligence.get_pd_area.max);



            return request.clone(IOTResponseStatus.SUCCESS, getPersonalZendaVexResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sends the GetSelmeTra command and copies the value of the reply's get_power_frequency
     * section into the frequency field when that value is not null.
     */
    @Override
    public IOTResponse<GetSelmeTraResponse> getSelmeTra(IOTRequest<GetSelmeTraRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.GetSelmeTra.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.videoControl.get_power_frequency : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSelmeTraResponse getSelmeTraResponse = new GetSelmeTraResponse();
            if (commandResponse != null && commandResponse.videoControl.get_power_frequency.value != null)
                getSelmeTraResponse.setFrequency(commandResponse.videoControl.get_power_frequency.value);

            return request.clone(IOTResponseStatus.SUCCESS, getSelmeTraResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads get_power_save: value gives the configured mode and cur_status, when present, the
     * current status, both through PowerSaveModeType.fromValue.
     */
    @Override
    public IOTResponse<GetPowerSaveModeResponse> getPowerSaveMode(IOTRequest<GetPowerSaveModeRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newBatteryCommand(LinkieCameraCommand.Battery.GetPowerSave.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.battery.get_power_save : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetPowerSaveModeResponse getPowerSaveModeResponse = new GetPowerSaveModeResponse();

            getPowerSaveModeResponse.setDevicePowerSaveModeSetting(PowerSaveModeType.fromValue(commandResponse.battery.get_power_save.value));
            String cur_status = commandResponse.battery.get_power_save.cur_status;
            if (cur_status != null) {
                getPowerSaveModeResponse.setCurrentPowerSaveModeStatus(PowerSaveModeType.fromValue(cur_status));
            }


            return request.clone(IOTResponseStatus.SUCCESS, getPowerSaveModeResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the preview snapshot path, API server URL and timestamp. The timestamp arrives as a
     * string and is parsed with Long.valueOf: 12345 becomes 12345L, while a value such as 12a is
     * logged and left unset without failing the call.
     */
    @Override
    public IOTResponse<GetPreviewSnapshotResponse> getPreviewSnapshot(IOTRequest<GetPreviewSnapshotRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newRelayCommand(LinkieCameraCommand.Relay.GetPreviewSnapshot.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.relay.get_preview_snapshot : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetPreviewSnapshotResponse getPreviewSnapshotResponse = new GetPreviewSnapshotResponse();
            getPreviewSnapshotResponse.setPath(commandResponse.relay.get_preview_snapshot.path);
            getPreviewSnapshotResponse.setApiServerURL(commandResponse.relay.get_preview_snapshot.api_srv_url);

            String timestamp = commandResponse.relay.get_preview_snapshot.timestamp;
            if (timestamp != null) {
                try{
                    getPreviewSnapshotResponse.setTimeStamp(Long.valueOf(timestamp));
                }catch (NumberFormatException nfe){
                    logger.logSevereWithCause(nfe.getMessage(), nfe);
                }
            }

            return request.clone(IOTResponseStatus.SUCCESS, getPreviewSnapshotResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the public IP the device reports; a missing get_pub_ip leaves the response without an
     * ip. Errors are logged and returned through request.clone.
     */
    @Override
    public IOTResponse<GetPubIPResponse> getPubIP(IOTRequest<GetPubIPRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.GetPubIp.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.upnp.get_pub_ip : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetPubIPResponse getPubIPResponse = new GetPubIPResponse();
            LinkieCameraCommand.UPNP.GetPubIp getPubIp = commandResponse.upnp.get_pub_ip;
            if (getPubIp != null) {
                getPubIPResponse.setIp(getPubIp.ip);
            }

            return request.clone(IOTResponseStatus.SUCCESS, getPubIPResponse);

        } catch (Exception e) {
                logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Lists quick response audio files: max_files is copied and each file's id, content and time
     * become a QuickResponseFile, in device order. A null files list throws in the loop and the
     * call returns through handleException.
     */
    @Override
    public IOTResponse<GetQuickResponseListResponse> getQuickResponseList(IOTRequest<GetQuickResponseListRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newAudioCommand(LinkieCameraCommand.Audio.GetQuickresList.class))
                    .send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.audio.get_quickres_list : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetQuickResponseListResponse getQuickResponseListResponse = new GetQuickResponseListResponse();
            getQuickResponseListResponse.setMaxFile(commandResponse.audio.get_quickres_list.max_files);
            List<QuickResponseFile> list = new ArrayList<QuickResponseFile>();
            for (LinkieCameraCommand.QuickResponseFileInfo fileInfo: commandResponse.audio.get_quickres_list.files) {
                QuickResponseFile file = new QuickResponseFile();
                file.setFileId(fileInfo.file_id);
                file.setFileContent(fileInfo.file_content);
                file.setFileTime(fileInfo.file_time);
                list.add(file);
            }
            getQuickResponseListResponse.setFiles(list);

            return request.clone(IOTResponseStatus.SUCCESS, getQuickResponseListResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Lists schedule rules. A rule becomes a Schedule with id, name, enabled flag, repeating,
     * start minute, and when present the start time option and start action through their
     * fromValue methods, plus year, month, day and weekdays. End-time fields are not read back,
     * matching populateBaseRule, which sends them as none.
     */
    @Override
    public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newScheduleCommand(LinkieCameraCommand.Schedule.GetRules.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.schedule.get_rules : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetScheduleResponse getScheduleResponse = new GetScheduleResponse();
            LinkieCameraCommand.Schedule schedule = commandResponse.schedule;
            if (schedule != null) {
                LinkieCameraCommand.Schedule.GetRules get_rules = schedule.get_rules;
                List<Schedule> responseList = new ArrayList<Schedule>();
                List<LinkieCameraCommand.Schedule.Rule> rule_list = get_rules.rule_list;
                if (rule_list != null) {
                    for (LinkieCameraCommand.Schedule.Rule rule : rule_list) {
                        Schedule item = new Schedule();
                        responseList.add(item);
                        item.setId(rule.id);
                        item.setName(rule.name);
                        item.setEnabled(rule.enable);
                        // intValue on repeat throws when the device omits it, which ends the whole
                        // list request in the catch rather than skipping one rule.
                        item.setRepeating(rule.repeat.intValue() == 1);
                        item.setMin(rule.smin);
                        Integer stime_opt = rule.stime_opt;
                        if (stime_opt != null)
                            item.setTimeOption(Schedule.TimeOption.fromValue(stime_opt));
                        Integer sact = rule.sact;
                        if (sact != null)
                            item.setAction(Action.fromValue(sact));

                        item.setYear(rule.year);
                        item.setMonth(rule.month);
                        item.setDay(rule.day);
                        List<Integer> wdays = rule.wday;
                        if (wdays != null)
                            item.setWday(wdays);
                    }
                }
                getScheduleResponse.setScheduleList(responseList);
                getScheduleResponse.setEnable(get_rules.enable);
            }

            return request.clone(IOTResponseStatus.SUCCESS, getScheduleResponse);

        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Reads motion sensitivity levels for day mode and night mode and copies both as sent.
     */
    @Override
    public IOTResponse<GetSensitivityLevelResponse> getSensitivityLevel(IOTRequest<GetSensitivityLevelRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.GetSensitivityLevel.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.motionDetect.get_sensitivity_level : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSensitivityLevelResponse getSensitivityLevelResponse = new GetSensitivityLevelResponse();
            getSensitivityLevelResponse.setDayModeLevel(commandResponse.motionDetect.get_sensitivity_level.day_mode_level);
            getSensitivityLevelResponse.setNightModeLevel(commandResponse.motionDetect.get_sensitivity_level.night_mode_level);
            return request.clone(IOTResponseStatus.SUCCESS, getSensitivityLevelResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the siren configuration: enable, volume and duration are copied as sent.
     */
    @Override
    public IOTResponse<GetSirenConfigResponse> getSirenConfig(IOTRequest<GetSirenConfigRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newSirenCommand(LinkieCameraCommand.CameraSiren.GetConfig.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.cameraSiren.get_config : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSirenConfigResponse getSirenConfigResponse = new GetSirenConfigResponse();
            getSirenConfigResponse.setEnable(commandResponse.cameraSiren.get_config.enable);
            getSirenConfigResponse.setVolume(commandResponse.cameraSiren.get_config.volume);
            getSirenConfigResponse.setDuration(commandResponse.cameraSiren.get_config.duration);

            return request.clone(IOTResponseStatus.SUCCESS, getSirenConfigResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the siren state: on in any letter case gives 1, anything else 0, and time_left is
     * copied as sent.
     */
    @Override
    public IOTResponse<GetSirenStateResponse> getSirenState(IOTRequest<GetSirenStateRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newSirenCommand(LinkieCameraCommand.CameraSiren.GetState.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.cameraSiren.get_state : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSirenStateResponse getSirenStateResponse = new GetSirenStateResponse();
            getSirenStateResponse.setState("on".equalsIgnoreCase(commandResponse.cameraSiren.get_state.value) ? 1:0);
            getSirenStateResponse.setTimeLeft(commandResponse.cameraSiren.get_state.time_left);

            return request.clone(IOTResponseStatus.SUCCESS, getSirenStateResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads whether sound detection is on with an exact match on on; a null value leaves enabled
     * unset.
     */
    @Override
    public IOTResponse<GetSoundDetectEnableResponse> getSoundDetectEnable(IOTRequest<GetSoundDetectEnableRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newSoundDetectCommand(LinkieCameraCommand.SoundDetect.GetEnable.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.soundDetect.get_is_enable : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSoundDetectEnableResponse getSoundDetectEnableResponse = new GetSoundDetectEnableResponse();
            String value = commandResponse.soundDetect.get_is_enable.value;
            if (value != null){
                getSoundDetectEnableResponse.setEnabled(value.equals("on"));
            }
            return request.clone(IOTResponseStatus.SUCCESS, getSoundDetectEnableResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the sound detection sensitivity through Sensitivity.fromValue.
     */
    @Override
    public IOTResponse<GetSoundDetectSensitivityResponse> getSoundDetectSensitivity(IOTRequest<GetSoundDetectSensitivityRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response =  (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newSoundDetectCommand(LinkieCameraCommand.SoundDetect.GetSensitivity.class)).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.soundDetect.get_sensitivity : null);
            if (cameraResponse != null)
                return cameraResponse;

            GetSoundDetectSensitivityResponse getSoundDetectSensitivityResponse = new GetSoundDetectSensitivityResponse();
            getSoundDetectSensitivityResponse.setSensitivity(Sensitivity.fromValue(commandResponse.soundDetect.get_sensitivity.value));

            return request.clone(IOTResponseStatus.SUCCESS, getSoundDetectSensitivityResponse);

        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Queries sysinfo and maps it with parseCameraResponse, the same mapping used for encrypted
     * discovery data. The success response is created first, and the data object handed to it is
     * then filled by parseCameraResponse. getDeviceContext(IOTRequest) builds on this method.
     */
    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> request) {
        try {
            this.checkRequired(request);

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newSysInfoCommand(LinkieCameraCommand.SysInfo.GetSysInfo.class)).send();

            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse cameraResponse = LinkieCameraUtils.checkError(response, commandResponse != null ? commandResponse.sysInfo.get_sysinfo : null);
            if (cameraResponse != null)
                return cameraResponse;

            CameraGetSystemInfoResponse getSystemInfoResponse = new CameraGetSystemInfoResponse();
            IOTResponse iotResponse = request.clone(IOTResponseStatus.SUCCESS, getSystemInfoResponse);

            LinkieCameraCommand.SysInfo.System system = commandResponse.sysInfo.get_sysinfo.system;
            parseCameraResponse(getSystemInfoResponse, system);

            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /*
     * Methods from here through reset:
     * Camera driver that turns each SDK request into one Linkie camera command, sends it through
     * LinkieCameraUtils, and maps the device reply back into the SDK response types.
     */

    @Override
    public IOTResponse<GetTimeResponse> getTime(IOTRequest<GetTimeRequest> request) {
        // Reads the device clock and presents it in the device's own time zone, which costs a
        // second round trip through getTimeZone. epoch_sec is in seconds and is multiplied by 1000
        // for Joda, so 90 becomes 90000 ms. When getTimeZone returns a zone id the DateTime is
        // moved into that zone before the fields are read; otherwise Joda's default zone for the
        // JVM applies.
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newDateTimeCommand(LinkieCameraCommand.CameraTimeSetting.GetTime.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.dateTime.get_time : null);
            if(response == null) {
                // getTimeZone's result is checked with IOTUtils.checkError before its data is
                // read.
                IOTResponse<GetTimeZoneResponse> timeZoneResponse = getTimeZone(request.clone(new GetTimeZoneRequest()));
                IOTUtils.checkError(timeZoneResponse);
                GetTimeZoneResponse getTimeZoneResponse = timeZoneResponse.getData();
                GetTimeResponse getTimeResponse = new GetTimeResponse();
                if(cameraCommand != null && cameraCommand.dateTime != null && cameraCommand.dateTime.get_time != null) {
                    LinkieCameraCommand.CameraTimeSetting.GetTime getTime = cameraCommand.dateTime.get_time;
                    DateTime dateTime = new DateTime(getTime.epoch_sec * 1000);
                    if(!TextUtils.isEmpty(getTimeZoneResponse.getTimezoneId())) {
                        // A zone id Joda does not know makes forID throw IllegalArgumentException,
                        // which the catch logs and returns as an error.
                        dateTime = dateTime.withZone(DateTimeZone.forID(getTimeZoneResponse.getTimezoneId()));
                    }
                    getTimeResponse.setYear(dateTime.getYear());
                    getTimeResponse.setMonth(dateTime.getMonthOfYear());
                    getTimeResponse.setDay(dateTime.getDayOfMonth());
                    getTimeResponse.setHour(dateTime.getHourOfDay());
                    getTimeResponse.setMinutes(dateTime.getMinuteOfHour());
                    getTimeResponse.setSeconds(dateTime.getSecondOfMinute());
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getTimeResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Reads the zone: area becomes the zone id and the text after UTC in timezone becomes the
     * offset. For UTC+08:00 the split gives an empty string and +08:00, so +08:00 is stored; a
     * string without UTC, such as GMT+1, gives one token and no offset is set. Each field is set
     * only when Utils.isNotEmpty accepts it.
     */
    @Override
    public IOTResponse<GetTimeZoneResponse> getTimeZone(IOTRequest<GetTimeZoneRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newDateTimeCommand(LinkieCameraCommand.CameraTimeSetting.GetTimeZone.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ?cameraCommand.dateTime.get_time_zone : null);
            if(response == null) {
                GetTimeZoneResponse getTimeZoneResponse = new GetTimeZoneResponse();
                if(cameraCommand != null && cameraCommand.dateTime != null && cameraCommand.dateTime.get_time_zone != null) {
                    LinkieCameraCommand.CameraTimeSetting.GetTimeZone getTimeZone = cameraCommand.dateTime.get_time_zone;
                    if(Utils.isNotEmpty(getTimeZone.area)) {
                        getTimeZoneResponse.setTimezoneId(getTimeZone.area);
                    }
                    if(Utils.isNotEmpty(getTimeZone.timezone)) {
                        try {
                            String[] tokens = getTimeZone.timezone.split("UTC");
                            if(tokens.length > 1) {
                                getTimeZoneResponse.setUtcOffset(tokens[1]);
                            }
                        } catch (PatternSyntaxException e) {
                            logger.logSevereWithCause(e.getMessage(), e);
                        }
                    }
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getTimeZoneResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return IOTUtils.handleException(request, e);
        }
    }


    /**
     * Reads the UPnP communication records: comm_status and desc go through UpnpStatus.parseValue
     * and UpnpDesc.parseValue, and a missing timestamp becomes -1. The list, possibly empty, is
     * set whenever the section is present; errors are logged and returned through clone.
     */
    @Override
    public IOTResponse<GetUpnpCommStatusResponse> getUpnpCommStatus(IOTRequest<GetUpnpCommStatusRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.GetUpnpCommstatus.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.upnp.get_upnp_commstatus : null);
            if(response == null) {
                GetUpnpCommStatusResponse getUpnpCommStatusResponse = new GetUpnpCommStatusResponse();
                LinkieCameraCommand.UPNP.GetUpnpCommstatus commstatus = cameraCommand.upnp.get_upnp_commstatus;
                if(commstatus != null) {
                    List<LinkieCameraCommand.UpnpCommStatus> commStatusList = commstatus.comm_list;
                    List<UpnpCommStatus> upnpCommStatusList = new ArrayList<>();
                    if(commStatusList != null && commStatusList.size() > 0) {
                        for (LinkieCameraCommand.UpnpCommStatus linkieUpnpCommStatus : commStatusList) {
                            UpnpCommStatus upnpCommStatus = new UpnpCommStatus();
                            upnpCommStatus.setStatus(UpnpStatus.parseValue(linkieUpnpCommStatus.comm_status));
                            upnpCommStatus.setDesc(UpnpDesc.parseValue(linkieUpnpCommStatus.desc));
                            upnpCommStatus.setTimestamp(linkieUpnpCommStatus.timestamp != null ? linkieUpnpCommStatus.timestamp : -1);
                            upnpCommStatusList.add(upnpCommStatus);
                        }
                    }
                    getUpnpCommStatusResponse.setCommStatusList(upnpCommStatusList);
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getUpnpCommStatusResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Reads the UPnP setting: enabled is true for on in any letter case, and mode is copied as
     * sent.
     */
    @Override
    public IOTResponse<GetUpnpInfoResponse> getUpnpInfo(IOTRequest<GetUpnpInfoRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.GetUpnpInfo.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.upnp.get_upnp_info : null);
            if(response == null) {
                GetUpnpInfoResponse getUpnpInfoResponse = new GetUpnpInfoResponse();
                LinkieCameraCommand.UPNP.GetUpnpInfo getUpnpInfo = cameraCommand.upnp.get_upnp_info;
                if(getUpnpInfo != null) {
                    getUpnpInfoResponse.setEnabled("on".equalsIgnoreCase(getUpnpInfo.enabled));
                    getUpnpInfoResponse.setMode(cameraCommand.upnp.get_upnp_info.mode);
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getUpnpInfoResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Reads the UPnP port mappings. An entry copies address, protocol and description, maps status
     * on in any letter case to true, and replaces a missing inner or external port with -1.
     */
    @Override
    public IOTResponse<GetUpnpStatusResponse> getUpnpStatus(IOTRequest<GetUpnpStatusRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.GetUpnpStatus.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.upnp.get_upnp_status : null);
            if(response == null) {
                GetUpnpStatusResponse getUpnpStatusResponse = new GetUpnpStatusResponse();
                LinkieCameraCommand.UPNP.GetUpnpStatus getUpnpStatus = cameraCommand.upnp.get_upnp_status;
                if(getUpnpStatus != null) {
                    List<LinkieCameraCommand.UpnpEntryInfo> linkieUpnpEntryList = getUpnpStatus.entry_list;
                    List<UpnpEntry> upnpEntryList = new ArrayList<>();
                    if(linkieUpnpEntryList != null && linkieUpnpEntryList.size() > 0) {
                        for (LinkieCameraCommand.UpnpEntryInfo linkieUpnpEntry : linkieUpnpEntryList) {
                            UpnpEntry upnpEntry = new UpnpEntry();
                            upnpEntry.setIpaddr(linkieUpnpEntry.ipaddr);
                            upnpEntry.setStatus("on".equalsIgnoreCase(linkieUpnpEntry.status));
                            upnpEntry.setProto(linkieUpnpEntry.proto);
                            upnpEntry.setInnerPort(linkieUpnpEntry.inner_port != null ? linkieUpnpEntry.inner_port : -1);
                            upnpEntry.setDesc(linkieUpnpEntry.desc);
                            upnpEntry.setExtPort(linkieUpnpEntry.ext_port != null ? linkieUpnpEntry.ext_port : -1);
                            upnpEntryList.add(upnpEntry);
                        }
                    }
                    getUpnpStatusResponse.setEntryList(upnpEntryList);
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getUpnpStatusResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }


    /**
     * Copies the channel and quality of every reported video channel into new VideoChannel objects
     * in device order. A null value list throws in the loop and is handled by handleException.
     */
    @Override
    public IOTResponse<GetVideoChannelQualityResponse> getVideoChannelQuality(IOTRequest<GetVideoChannelQualityRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.GetChannelQuality.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.videoControl.get_channel_quality : null);
            if(response == null) {
                GetVideoChannelQualityResponse getVideoChannelQualityResponse = new GetVideoChannelQualityResponse();
                List<VideoChannel> videoChannels = new ArrayList<>();
                getVideoChannelQualityResponse.setVideoChannelList(videoChannels);
                List<VideoChannel> responseVideoChannels = cameraCommand.videoControl.get_channel_quality.value;
                for (VideoChannel responseVideoChannel : responseVideoChannels) {
                    VideoChannel video = new VideoChannel();
                    video.setChannel(responseVideoChannel.getChannel());
                    video.setQuality(responseVideoChannel.getQuality());
                    videoChannels.add(video);
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getVideoChannelQualityResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reports only the first channel's resolution: with two channels in the reply the second is
     * ignored. The resolution string goes through VideoResolution.fromValue when present; an empty
     * or null list gives a success response with nothing set.
     */
    @Override
    public IOTResponse<GetVideoResolutionResponse> getVideoResolution(IOTRequest<GetVideoResolutionRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.GetResolution.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.videoControl.get_resolution : null);
            if(response == null) {
                GetVideoResolutionResponse getVideoResolutionResponse = new GetVideoResolutionResponse();
                List<VideoChannelResolution> videoChannelResolutions = cameraCommand.videoControl.get_resolution.value;
                if(videoChannelResolutions != null && videoChannelResolutions.size() > 0) {
                    VideoChannelResolution videoChannelResolution = cameraCommand.videoControl.get_resolution.value.get(0);
                    getVideoResolutionResponse.setChannel(videoChannelResolution.getChannel());
                    if(videoChannelResolution.getResolution() != null) {
                        getVideoResolutionResponse.setVideoResolution(VideoResolution.fromValue(videoChannelResolution.getResolution()));
                    }
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getVideoResolutionResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the rotation degree and copies it as sent.
     */
    @Override
    public IOTResponse<GetVideoRotationDegreeResponse> getVideoRotationDegree(IOTRequest<GetVideoRotationDegreeRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.GetRotationDegree.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.videoControl.get_rotation_degree : null);
            if(response == null) {
                GetVideoRotationDegreeResponse getVideoRotationDegreeResponse = new GetVideoRotationDegreeResponse();
                getVideoRotationDegreeResponse.setRotationDegree(cameraCommand.videoControl.get_rotation_degree.value);
                response = request.clone(IOTResponseStatus.SUCCESS, getVideoRotationDegreeResponse);
            }
            return response;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }



    /**
     * Reads the uplink networks. An encryption of exactly WEP is reported as key type WEP with
     * cipher NONE; any other non-empty encryption takes its key type from wpa_mode and its cipher
     * from encryption; an empty one sets neither. The channel string is parsed as an integer, so 6
     * becomes 6 while a non-numeric value is logged and left unset.
     */
    @Override
    public IOTResponse<GetWiFiInfoResponse> getWiFiInfo(IOTRequest<GetWiFiInfoRequest> request) {
        try {
            checkRequired(request);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, LinkieCameraUtils.newWirelessCommand(LinkieCameraCommand.Wireless.GetUplink.class)).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.wireless.get_uplink : null);
            if(response == null) {
                GetWiFiInfoResponse getWiFiInfoResponse = new GetWiFiInfoResponse();
                List<AccessPoint> wifiInfoList = new ArrayList<>();
                getWiFiInfoResponse.setWifiInfoList(wifiInfoList);
                LinkieCameraCommand.Wireless.GetUplink getUplink = cameraCommand.wireless.get_uplink;
                if(getUplink != null) {
                    List<LinkieCameraCommand.NetworkInfo> uplink_info = getUplink.uplink_info;
                    if(uplink_info != null) {
                        for (LinkieCameraCommand.NetworkInfo networkInfo : uplink_info) {
                            AccessPoint accessPoint = new AccessPoint();
                            wifiInfoList.add(accessPoint);
                            accessPoint.setSsid(networkInfo.ssid);
                            accessPoint.setBssid(networkInfo.bssid);
                            accessPoint.setSecured(networkInfo.secured);
                            if(!Utils.isEmpty(networkInfo.encryption)) {
                                if (networkInfo.encryption.equals("WEP")) {
                                    accessPoint.setKeyType(AccessPointKeyType.WEP);
                                    accessPoint.setCipherType(AccessPointCipherType.NONE);
                                } else {
                                    accessPoint.setKeyType(AccessPointKeyType.fromValue(networkInfo.wpa_mode));
                                    accessPoint.setCipherType(AccessPointCipherType.fromValue(networkInfo.encryption));
                                }
                            }
                            accessPoint.setRssi(networkInfo.rssi);
                            try {
                                if (networkInfo.channel != null) {
                                    accessPoint.setChannel(Integer.parseInt(networkInfo.channel));
                                }
                            } catch (NumberFormatException e) {
                                logger.logSevereWithCause(e.getMessage(), e);
                            }
                        }
                    }
                }
                response = request.clone(IOTResponseStatus.SUCCESS, getWiFiInfoResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }



    /**
     * Asks the device to reboot, passing the request's delay when data is present. Before sending,
     * the device context in the request is switched to TCP, and that setting stays on that context
     * object after the call. Device errors return checkError's response; exceptions are logged and
     * returned through request.clone.
     */
    @Override
    public IOTResponse<RebootResponse> reboot(IOTRequest<RebootRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetReboot.class);
            RebootRequest rebootRequest = request.getData();
            if(rebootRequest != null) {
                cameraCommand.system.set_reboot.delay_sec = rebootRequest.getDelay();
            }
            request.getIotContext().getDeviceContext().setProtocol(Protocol.TCP);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, cameraCommand).send();
            cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.system.set_reboot : null);
            if(response == null) {
                RebootResponse rebootResponse = new RebootResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, rebootResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Asks the device to reset its configuration, sending isfullreset from the request when data
     * is present. Like reboot, it sets the request's device context to TCP before sending, and the
     * setting remains on that context afterwards.
     */
    @Override
    public IOTResponse<ResetResponse> reset(IOTRequest<ResetRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetResetConfig.class);
            ResetRequest resetRequest = request.getData();
            if(resetRequest != null) {
                cameraCommand.system.set_reset_config.isfullreset = resetRequest.getFullReset();
            }
            request.getIotContext().getDeviceContext().setProtocol(Protocol.TCP);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, cameraCommand).send();
            cameraCommand = LinkieCameraUtils.getResponse(deviceResponse.getResponse());
            IOTResponse response = LinkieCameraUtils.checkError(deviceResponse, cameraCommand != null ? cameraCommand.system.set_reset_config : null);
            if(response == null) {
                ResetResponse resetResponse = new ResetResponse();
                response = request.clone(IOTResponseStatus.SUCCESS, resetResponse);
            }
            return response;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /*
     * Methods from here through setDndEnable:
     * Camera driver that turns each IOT request into a LinkieCameraCommand, sends it through the
     * client from LinkieCameraUtils, and maps the device's answer back to an IOTResponse. Every
     * handler catches all exceptions and returns them as an error response rather than throwing.
     */

    @Override
    public IOTResponse<ScanWiFiResponse> scanWiFi(IOTRequest<ScanWiFiRequest> scanWiFiRequest) {
        // Asks the device for its access point list. A refresh above 0 sets scan to true and 0 or
        // less sets it false; scan type is copied when given. Returned networks are mapped like
        // getWiFiInfo, and wpa3_supported becomes true for true in any letter case, false for
        // other strings, and null when absent.
        try {
            checkRequired(scanWiFiRequest);
            ScanWiFiRequest scanWiFi = scanWiFiRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newWirelessCommand(LinkieCameraCommand.Wireless.GetAPList.class);
            if (scanWiFi != null) {
                if (scanWiFi.getBand() != null) {
                    String bandValue = scanWiFi.getBand().getValue();
                    // Only BAND_BOTH is lowercased; other bands are sent with getValue's text
                    // unchanged.
                    bandValue = WirelessBand.BAND_BOTH.equals(scanWiFi.getBand()) ? bandValue.toLowerCase() : bandValue;
                    command.wireless.get_ap_list.band = bandValue;
                }

                if (scanWiFi.getRefresh() != null) {
                    command.wireless.get_ap_list.scan = scanWiFi.getRefresh().intValue() > 0;
                }

                if (scanWiFi.getScanType() != null) {
                    command.wireless.get_ap_list.scan_type = scanWiFi.getScanType().getValue();
                }
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(scanWiFiRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.wireless.get_ap_list : null);
            if (error != null) {
                return error;
            } else {
                ScanWiFiResponse scanWiFiResponse = new ScanWiFiResponse();
                List<AccessPoint> accessPoints = new ArrayList<>();
                scanWiFiResponse.setAccessPoints(accessPoints);
                IOTResponse response = scanWiFiRequest.clone(IOTResponseStatus.SUCCESS, scanWiFiResponse);
                LinkieCameraCommand.Wireless.GetAPList responseData = commandResponse.wireless.get_ap_list;
                String wpa3_supported;
                if (responseData != null) {
                    wpa3_supported = responseData.wpa3_supported;
                    if (wpa3_supported == null) {
                        scanWiFiResponse.setWpa3Support((Boolean)null);
                    } else {
                        scanWiFiResponse.setWpa3Support(Boolean.valueOf("true".equalsIgnoreCase(wpa3_supported)));
                    }

                    List<LinkieCameraCommand.NetworkInfo> apInfoList = responseData.ap_info;
                    if (apInfoList != null) {
                        for (LinkieCameraCommand.NetworkInfo networkInfo : apInfoList) {
                            AccessPoint accessPoint = new AccessPoint();
                            accessPoints.add(accessPoint);
                            accessPoint.setSsid(networkInfo.ssid);
                            accessPoint.setBssid(networkInfo.bssid);
                            accessPoint.setSecured(networkInfo.secured);
                            if (!Utils.isEmpty(networkInfo.encryption)) {
                                if (networkInfo.encryption.equals("WEP")) {
                                    accessPoint.setKeyType(AccessPointKeyType.WEP);
                                    accessPoint.setCipherType(AccessPointCipherType.NONE);
                                } else {
                                    accessPoint.setKeyType(AccessPointKeyType.fromValue(networkInfo.wpa_mode));
                                    accessPoint.setCipherType(AccessPointCipherType.fromValue(networkInfo.encryption));
                                }
                            }

                            accessPoint.setRssi(networkInfo.rssi);

                            try {
                                // The wpa3_supported local is reused to hold each channel string;
                                // the WPA3 flag was already stored before the loop.
                                wpa3_supported = networkInfo.channel;
                                if (wpa3_supported != null) {
                                    accessPoint.setChannel(Integer.parseInt(wpa3_supported));
                                }
                            } catch (NumberFormatException e) {
                                this.logger.logSevereWithCause(e.getMessage(), e);
                            }
                        }
                    }
                }

                return response;
            }
        } catch (Exception e) {
            return IOTUtils.handleException(scanWiFiRequest, e);
        }
    }

    /**
     * Sets the button LED: enable equal to 1 sends on, and 0, any other number or null sends off.
     * A null request data object throws on getEnable and goes to handleException.
     */
    @Override
    public IOTResponse<SetButtonLedResponse> setButtonLed(IOTRequest<SetButtonLedRequest> buttonLedRequest) {
        try {
            this.checkRequired(buttonLedRequest);
            SetButtonLedRequest buttonLed = buttonLedRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newLedCommand(LinkieCameraCommand.LED.SetButtonLedStatus.class);
            if (command != null && buttonLed.getEnable() != null && buttonLed.getEnable().intValue() == 1) {
                command.led.set_buttonled_status.value = "on";
            } else if (command != null) {
                command.led.set_buttonled_status.value = "off";
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(buttonLedRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.led.set_buttonled_status : null);
            if (error != null) {
                return error;
            } else {
                SetButtonLedResponse irLedResponse = new SetButtonLedResponse();
                return buttonLedRequest.clone(IOTResponseStatus.SUCCESS, irLedResponse);
            }
        } catch (Exception e) {
            return IOTUtils.handleException(buttonLedRequest, e);
        }
    }

    /**
     * Writes four home/away switches in one combined command: motion detection, person detection,
     * sound detection and pan-tilt motion tracking, each as on or off. The reply is checked
     * section by section and every outcome is stored separately, so the outer response is SUCCESS
     * with code 200 even when some sections failed.
     */
    @Override
    public IOTResponse<SetCameraHomeAwaySettingsFirstResponse> setCameraHomeAwayFirstSettings(IOTRequest<SetCameraHomeAwaySettingsFirstRequest> request) {
        try {
            this.checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newMultiCameraSettingCommand(this.generateCameraHomeAwaySettingsFirstCommandMap());
            command.motionDetect.set_is_enable.value = request.getData().isMotionDetection() ? "on" : "off";
            command.intelligence.set_pd_enable.value = request.getData().isPersonDetection() ? "on" : "off";
            command.soundDetect.set_is_enable.value = request.getData().isSoundListenEnable() ? "on" : "off";
            command.panTiltZoomControl.set_ptz_tracking_is_enable.value = request.getData().isMotionTrack() ? "on" : "off";
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            SetCameraHomeAwaySettingsFirstResponse settingsFirstResponse = new SetCameraHomeAwaySettingsFirstResponse();
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.motionDetect.set_is_enable : null);
            if (error == null) {
                SetMotionDetectEnableResponse motionDetectEnableResponse = new SetMotionDetectEnableResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, motionDetectEnableResponse);
            }

            settingsFirstResponse.setSetMotionDetectionResponse(error);
            error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.intelligence.set_pd_enable : null);
            if (error == null) {
                SetPersonDetectionEnableResponse personDetectionEnableResponse = new SetPersonDetectionEnableResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, personDetectionEnableResponse);
            }

            settingsFirstResponse.setSetPersonDetectionResponse(error);
            error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.soundDetect.set_is_enable : null);
            if (error == null) {
                SetSoundDetectEnableResponse soundDetectEnableResponse = new SetSoundDetectEnableResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, soundDetectEnableResponse);
            }

            settingsFirstResponse.setSetSoundListenEnableResponse(error);
            error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.panTiltZoomControl.set_ptz_tracking_is_enable : null);
            if (error == null) {
                SetPanTiltMotionTrackingEnabledResponse trackingEnableResponse = new SetPanTiltMotionTrackingEnabledResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, trackingEnableResponse);
            }

            settingsFirstResponse.setSetMotionTrackResponse(error);
            return IOTResponse.builder().status(IOTResponseStatus.SUCCESS).statusCode(200).data(settingsFirstResponse).build();
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Writes three home/away settings in one command: one motion sensitivity value for both day
     * and night, baby cry detection as on or off, and the sound sensitivity as given. Each
     * section's outcome is stored separately inside one outer SUCCESS response with code 200.
     */
    @Override
    public IOTResponse<SetCameraHomeAwaySettingsSecondResponse> setCameraHomeAwaySecondSettings(IOTRequest<SetCameraHomeAwaySettingsSecondRequest> request) {
        try {
            this.checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newMultiCameraSettingCommand(this.generateCameraHomeAwaySettingsSecondCommandMap());
            // Both day_mode_level and night_mode_level take the single request value, so this call
            // cannot give day and night different levels the way setSensitivityLevel can.
            command.motionDetect.set_sensitivity_level.day_mode_level = request.getData().getMotionDetectionSensitivity();
            command.motionDetect.set_sensitivity_level.night_mode_level = request.getData().getMotionDetectionSensitivity();
            command.intelligence.set_bcd_enable.value = request.getData().isBabyCryDetection() ? "on" : "off";
            command.soundDetect.set_sensitivity.value = request.getData().getSoundSensitivity();
            TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
            SetCameraHomeAwaySettingsSecondResponse settingsSecondResponse = new SetCameraHomeAwaySettingsSecondResponse();
            IOTResponse error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.motionDetect.set_sensitivity_level : null);
            if (error == null) {
                SetMotionDetectSensitivityResponse sensitivityResponse = new SetMotionDetectSensitivityResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, sensitivityResponse);
            }

            settingsSecondResponse.setSetMotionDetectionSensitivityResponse(error);
            error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.intelligence.set_bcd_enable : null);
            if (error == null) {
                SetBabyCryDetectionEnableResponse cryDetectionEnableResponse = new SetBabyCryDetectionEnableResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, cryDetectionEnableResponse);
            }

            settingsSecondResponse.setSetBabyCryDetectionResponse(error);
            error = LinkieCameraUtils.checkError(tpDeviceResponse, commandResponse != null ? commandResponse.soundDetect.set_sensitivity : null);
            if (error == null) {
                SetSoundDetectSensitivityResponse sensitivityResponse = new SetSoundDetectSensitivityResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, sensitivityResponse);
            }

            settingsSecondResponse.setSetSoundSensitivityResponse(error);
            return IOTResponse.builder().status(IOTResponseStatus.SUCCESS).statusCode(200).data(settingsSecondResponse).build();
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sends set_chime with the request's duration; a null data object throws on getDuration.
     * Exceptions are logged here and then passed to handleException.
     */
    @Override
    public IOTResponse<SetChimeResponse> setChime(IOTRequest<SetChimeRequest> request) {
        try {
            this.checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newAudioCommand(LinkieCameraCommand.Audio.SetChime.class);
            SetChimeRequest setChime = request.getData();
            command.audio.set_chime.duration = setChime.getDuration();
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.audio.set_chime : null);
            if (error != null) {
                return error;
            } else {
                SetChimeResponse chimeResponse = new SetChimeResponse();
                return request.clone(IOTResponseStatus.SUCCESS, chimeResponse);
            }
        } catch (Exception e) {
            this.logger.logSevereWithCause(e.getMessage(), e);
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sets clip audio on or off; a null enabled leaves the value the command was created with.
     */
    @Override
    public IOTResponse<SetClipAudioEnableResponse> setClipAudioEnable(IOTRequest<SetClipAudioEnableRequest> setClipAudioEnableRequest) {
        try {
            this.checkRequired(setClipAudioEnableRequest);
            SetClipAudioEnableRequest setClipAudioEnable = setClipAudioEnableRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newDeliveryCommand(LinkieCameraCommand.Delivery.SetClipAudioEnable.class);
            if (setClipAudioEnable.getEnabled() != null) {
                command.delivery.set_clip_audio_is_enable.value = setClipAudioEnable.getEnabled().booleanValue() ? "on" : "off";
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setClipAudioEnableRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.delivery.set_clip_audio_is_enable : null);
            if (error != null) {
                return error;
            } else {
                SetClipAudioEnableResponse clipAudioEnableResponse = new SetClipAudioEnableResponse();
                return setClipAudioEnableRequest.clone(IOTResponseStatus.SUCCESS, clipAudioEnableResponse);
            }
        } catch (Exception e) {
            return IOTUtils.handleException(setClipAudioEnableRequest, e);
        }
    }

    /**
     * Sets the day/night mode from its enum's getValue text; a null mode inside non-null data
     * throws and goes to handleException.
     */
    @Override
    public IOTResponse<SetDayNightModeResponse> setDayNightMode(IOTRequest<SetDayNightModeRequest> setDayNightModeRequest) {
        try {
            this.checkRequired(setDayNightModeRequest);
            SetDayNightModeRequest setDayNightMode = setDayNightModeRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newDayNightCommand(LinkieCameraCommand.DayNight.SetMode.class);
            if (setDayNightMode != null) {
                command.dayNight.set_mode.value = setDayNightMode.getDayNightMode().getValue();
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setDayNightModeRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.dayNight.set_mode : null);
            if (error != null) {
                return error;
            } else {
                SetDayNightModeResponse dayNightModeResponse = new SetDayNightModeResponse();
                return setDayNightModeRequest.clone(IOTResponseStatus.SUCCESS, dayNightModeResponse);
            }
        } catch (Exception e) {
            return IOTUtils.handleException(setDayNightModeRequest, e);
        }
    }

    /**
     * Renames the device with the request's alias; errors are logged and returned through clone.
     */
    @Override
    public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> setDeviceAliasRequest) {
        try {
            this.checkRequired(setDeviceAliasRequest);
            SetDeviceAliasRequest setDeviceAlias = setDeviceAliasRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetAlias.class);
            if (setDeviceAlias != null) {
                command.system.set_alias.value = setDeviceAlias.getAlias();
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setDeviceAliasRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.system.set_alias : null);
            if (error != null) {
                return error;
            } else {
                SetDeviceAliasResponse deviceAliasResponse = new SetDeviceAliasResponse();
                return setDeviceAliasRequest.clone(IOTResponseStatus.SUCCESS, deviceAliasResponse);
            }
        } catch (Exception e) {
            this.logger.logSevereWithCause(e.getMessage(), e);
            return setDeviceAliasRequest.clone(e);
        }
    }

    /**
     * Sets the device location after rounding both coordinates to six decimals: 51.50735089 times
     * 1e6 is 51507350.89, Math.round gives 51507351, so 51.507351 is sent, and -0.1278076 becomes
     * -0.127808. A null latitude or longitude throws on doubleValue and is logged.
     */
    @Override
    public IOTResponse<SetDeviceLocationResponse> setDeviceLocation(IOTRequest<SetDeviceLocationRequest> setDeviceLocationRequest) {
        try {
            this.checkRequired(setDeviceLocationRequest);
            LinkieCameraCommand command = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetDevLocation.class);
            SetDeviceLocationRequest setDeviceLocation = setDeviceLocationRequest.getData();
            double latitude = setDeviceLocation.getLatitude().doubleValue();
            double longitude = setDeviceLocation.getLongitude().doubleValue();
            // coordinates are rounded to six decimal places
            double t = Math.pow(10.0D, 6.0D);
            latitude = (double)Math.round(latitude * t) / t;
            longitude = (double)Math.round(longitude * t) / t;
            command.system.set_dev_location.latitude = latitude;
            command.system.set_dev_location.longitude = longitude;
            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setDeviceLocationRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.system.set_dev_location : null);
            if (error != null) {
                return error;
            } else {
                SetDeviceLocationResponse deviceLocationResponse = new SetDeviceLocationResponse();
                return setDeviceLocationRequest.clone(IOTResponseStatus.SUCCESS, deviceLocationResponse);
            }
        } catch (Exception e) {
            this.logger.logSevereWithCause(e.getMessage(), e);
            return setDeviceLocationRequest.clone(e);
        }
    }

    /**
     * Points the device at a new cloud server. The default server is sent as given, with the entry
     * and ipcserv host pair chosen by whether the string contains devs-beta. After the reply is
     * read, writeLegacyDeviceURL sends a second command with the legacy form of the URL; only this
     * first reply's section decides the returned result.
     */
    @Override
    public IOTResponse<SetDeviceServerResponse> setDeviceServer(IOTRequest<SetDeviceServerRequest> setDeviceServerRequest) {
        try {
            this.checkRequired(setDeviceServerRequest);
            LinkieCameraCommand command = LinkieCameraUtils.newCloudCommand(LinkieCameraCommand.CameraCloud.SetServerURL.class);
            String deviceServer = setDeviceServerRequest.getData().getDeviceServer();
            command.cloud.set_n_server_url.default_svr = deviceServer;
            if (deviceServer.contains("devs-beta")) {
                command.cloud.set_n_server_url.sef_domain = "n-deventry-beta.vendorcloud.example";
                command.cloud.set_n_server_url.ipcserv_svr = "ipcserv-beta.vendorcloud.example";
            } else {
                command.cloud.set_n_server_url.sef_domain = "n-deventry.vendorcloud.example";
                command.cloud.set_n_server_url.ipcserv_svr = "ipcserv.vendorcloud.example";
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setDeviceServerRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            // Runs before the error check, so the legacy write is attempted even when the device
            // rejected the new-format URL.
            this.writeLegacyDeviceURL(setDeviceServerRequest);
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.cloud.set_n_server_url : null);
            if (error != null) {
                return error;
            } else {
                SetDeviceServerResponse deviceServerResponse = new SetDeviceServerResponse();
                return setDeviceServerRequest.clone(IOTResponseStatus.SUCCESS, deviceServerResponse);
            }
        } catch (Exception e) {
            this.logger.logSevereWithCause(e.getMessage(), e);
            return setDeviceServerRequest.clone(e);
        }
    }

    /**
     * Sets do-not-disturb on or off; a null enabled leaves the command's default value.
     */
    @Override
    public IOTResponse<SetDndEnableResponse> setDndEnable(IOTRequest<SetDndEnableRequest> setDndEnableRequest) {
        try {
            this.checkRequired(setDndEnableRequest);
            SetDndEnableRequest setDndEnable = setDndEnableRequest.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newDndCommand(LinkieCameraCommand.DoNotDisturb.SetDndEnable.class);
            if (setDndEnable.getEnabled() != null) {
                command.doNotDisturb.set_dnd_enable.enable = setDndEnable.getEnabled();
            }

            TPDeviceResponse tpResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(setDndEnableRequest, command).send();
            LinkieCameraCommand commandResponse = LinkieCameraUtils.getResponse(tpResponse.getResponse());
            IOTResponse error = LinkieCameraUtils.checkError(tpResponse, commandResponse != null ? commandResponse.doNotDisturb.set_dnd_enable : null);
            if (error != null) {
                return error;
            } else {
                SetDndEnableResponse dndEnableResponse = new SetDndEnableResponse();
                return setDndEnableRequest.clone(IOTResponseStatus.SUCCESS, dndEnableResponse);
            }
        } catch (Exception e) {
            return IOTUtils.handleException(setDndEnableRequest, e);
        }
    }

    /*
     * Methods from here through setOSDTimeEnable:
     * Camera driver that turns each typed set request into a LinkieCameraCommand, sends it through the
     * client from LinkieCameraUtils, and maps the reply to an IOTResponse. Every setter follows the
     * same steps: validate, build the command, send, parse the reply, check for errors, then clone the
     * request into a SUCCESS response.
     * Of these methods, logger is used only by the setters that log and clone exceptions themselves.
     */

    @Override
    public IOTResponse<SetEnableResponse> setEnable(IOTRequest<SetEnableRequest> request) {
        // Turns the camera switch on or off: true sends on; false or null sends off. The request
        // start and the raw reply text are written through AppLog. This handler also checks that
        // cameraSwitch exists in the reply before taking its section.
        try {
            checkRequired(request);
            AppLog.logInfo("DebugCamera: setEnable request start..");
            SetEnableRequest data = request.getData();
            LinkieCameraCommand setEnable = LinkieCameraUtils.newSwitchCommand(LinkieCameraCommand.Switch.SetEnable.class);
            if (setEnable != null && data.getEnable() != null && data.getEnable()) {
                setEnable.cameraSwitch.set_is_enable.value = "on";
            } else if (setEnable != null) {
                setEnable.cameraSwitch.set_is_enable.value = "off";
            }
            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setEnable).send();
            AppLog.logInfo("DebugCamera: cameraResponse.getResponse() = " + cameraResponse.getResponse());
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.Switch.SetEnable response = cameraCommand != null && cameraCommand.cameraSwitch != null ? cameraCommand.cameraSwitch.set_is_enable : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetEnableResponse enableResponse = new SetEnableResponse();
                return request.clone(IOTResponseStatus.SUCCESS, enableResponse);
            }
            return error;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sets the forced lamp state from the request enum's value; a null state throws on getValue
     * and is handled by handleException.
     */
    @Override
    public IOTResponse<SetForceLampStateResponse> setForceLampState(IOTRequest<SetForceLampStateRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand setForceLampState = LinkieCameraUtils.newDayNightCommand(LinkieCameraCommand.DayNight.SetForceLampState.class);


            SetForceLampStateRequest data = request.getData();


            if (setForceLampState != null) {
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

    /**
     * Sets how long the forced lamp stays on from the request's SpotlightTime value; a null value
     * throws on getValue.
     */
    @Override
    public IOTResponse<SetForceLampTimeResponse> setForceLampTime(IOTRequest<SetForceLampTimeRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand setForceLampTime = LinkieCameraUtils.newDayNightCommand(LinkieCameraCommand.DayNight.SetForceLampTime.class);


            SetForceLampTimeRequest data = request.getData();


            if (setForceLampTime != null) {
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

    /**
     * Sets the relay frame type from the request when data is present; otherwise the command goes
     * out with its default.
     */
    @Override
    public IOTResponse<SetFrameTypeResponse> setFrameType(IOTRequest<SetFrameTypeRequest> request) {
        try {
            checkRequired(request);
            SetFrameTypeRequest data = request.getData();


            LinkieCameraCommand setFrameType = LinkieCameraUtils.newRelayCommand(LinkieCameraCommand.Relay.SetFrameType.class);
            if (data != null) {
                setFrameType.relay.set_frame_type.frame_type = data.getFrameType();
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

    /**
     * Sets the status LED: 1 sends on; anything else, including null, sends off.
     */
    @Override
    public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> request) {
        try {
            checkRequired(request);
            SetLedRequest data = request.getData();
            LinkieCameraCommand setStatus = LinkieCameraUtils.newLedCommand(LinkieCameraCommand.LED.SetStatus.class);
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

    /**
     * Sends local-control credentials: the PAKE password, shared token and, when present, the PAKE
     * verifier (iterations, salt, w0, L and w1) copied into the command's own verifier type. After
     * a successful reply the TLS session kept for the request's device context is removed with
     * TPTlsClient.removeSession. Exceptions are logged and returned through clone.
     */
    @Override
    public IOTResponse<SetLocalCtrlResponse> setLocalCtrl(IOTRequest<SetLocalCtrlRequest> request) {
        try {
            checkRequired(request);
            SetLocalCtrlRequest data = request.getData();
            LinkieCameraCommand setLocalCtrl = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetLocalCtrl.class);

            setLocalCtrl.system.set_local_ctrl.pake_password = data.getPakePassword();
            setLocalCtrl.system.set_local_ctrl.shared_token = data.getSharedToken();

            PakeVerify localCtrlPakeVerify = data.getPakeVerify();
            if (localCtrlPakeVerify != null) {
                LinkieCameraCommand.CameraSystem.PakeVerify pakeVerify = new LinkieCameraCommand.CameraSystem.PakeVerify();
                pakeVerify.iterations = localCtrlPakeVerify.getIterations();
                pakeVerify.salt = localCtrlPakeVerify.getSalt();
                pakeVerify.verify_w0 = localCtrlPakeVerify.getVerifyW0();
                pakeVerify.verify_L = localCtrlPakeVerify.getVerifyL();
                pakeVerify.verify_w1 = localCtrlPakeVerify.getWerifyW1();
                setLocalCtrl.system.set_local_ctrl.pake_verify = pakeVerify;
            }
            TPDeviceResponse cameraResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(request, setLocalCtrl).send();
            LinkieCameraCommand cameraCommand = LinkieCameraUtils.getResponse(cameraResponse.getResponse());
            LinkieCameraCommand.CameraSystem.SetLocalCtrl response = cameraCommand != null ? cameraCommand.system.set_local_ctrl : null;
            IOTResponse error = LinkieCameraUtils.checkError(cameraResponse, response);
            if (error == null) {
                SetLocalCtrlResponse setLocalCtrlResponse = new SetLocalCtrlResponse();
                error = request.clone(IOTResponseStatus.SUCCESS, setLocalCtrlResponse);
            }
            // error is non-null here, being either checkError's response or the new SUCCESS clone,
            // and only the success case removes the session.
            if (error.getStatus() == IOTResponseStatus.SUCCESS) {
                IOTContext iotContext = request.getIotContext();
                // A missing IOT context passes null to removeSession.
                DeviceContext deviceContext = iotContext != null ? iotContext.getDeviceContext() : null;
                TPTlsClient.removeSession(deviceContext);
            }
            return error;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Changes the local password: the request's cipher type goes into c_opt and its secured
     * password into passphrase. Before sending, the request's device context is marked not local,
     * and that flag stays set on the context after the call.
     */
    @Override
    public IOTResponse<SetLocalPasswordResponse> setLocalPassword(IOTRequest<SetLocalPasswordRequest> request) {
        try {
            checkRequired(request);
            LinkieCameraCommand setNightVisionMode = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetChangeLocalPassword.class);


            SetLocalPasswordRequest data = request.getData();

            if (data != null) {
                setNightVisionMode.system.set_change_local_password.c_opt = data.getCipherType();
                setNightVisionMode.system.set_change_local_password.passphrase = data.getSecuredPassword();
            }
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

    /**
     * Sets the microphone volume from the request; errors are logged and returned through clone.
     */
    @Override
    public IOTResponse<SetMicConfigResponse> setMicConfig(IOTRequest<SetMicConfigRequest> request) {
        try {
            checkRequired(request);
            SetMicConfigRequest data = request.getData();
            LinkieCameraCommand setMicConfig = LinkieCameraUtils.newAudioCommand(LinkieCameraCommand.Audio.SetMicConfig.class);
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
            return request.clone(e);
        }
    }

    /**
     * Sets minimum trigger times; a null day or night value leaves that field at the command's
     * default.
     */
    @Override
    public IOTResponse<SetMinTriggerTimeResponse> setMinTriggerTime(IOTRequest<SetMinTriggerTimeRequest> request) {
        try {
            checkRequired(request);
            SetMinTriggerTimeRequest data = request.getData();


            LinkieCameraCommand setMinTriggerTime = LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.SetMinTriggerTime.class);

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

    /**
     * Sets the motion detection area by copying the request list into a new ArrayList; a null list
     * sends the command's default area.
     */
    @Override
    public IOTResponse<SetMotionZendaVexResponse> setMotionZendaVex(IOTRequest<SetMotionZendaVexRequest> request) {
        try {
            checkRequired(request);
            SetMotionZendaVexRequest data = request.getData();
            LinkieCameraCommand setAreas = LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.SetZendaVex.class);
            if (setAreas != null && data.getZendaVexList()!= null) {
                List zendaVexList = data.getZendaVexList();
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

    /**
     * Sets motion detection on or off; a null enabled leaves the value unset.
     */
    @Override
    public IOTResponse<SetMotionDetectEnableResponse> setMotionDetectEnable(IOTRequest<SetMotionDetectEnableRequest> request) {
        try {
            checkRequired(request);
            SetMotionDetectEnableRequest data = request.getData();

            LinkieCameraCommand setIsEnable = LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.SetEnable.class);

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

    /**
     * Sets the motion sensitivity from the request enum's value; a null one sends the command's
     * default.
     */
    @Override
    public IOTResponse<SetMotionDetectSensitivityResponse> setMotionDetectSensitivity(IOTRequest<SetMotionDetectSensitivityRequest> request) {
        try {
            checkRequired(request);
            SetMotionDetectSensitivityRequest data = request.getData();


            LinkieCameraCommand setSensitivity = LinkieCameraUtils.newMotionDetectCommand(LinkieCameraCommand.MotionDetect.SetSensitivity.class);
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

    /**
     * Sets the night vision mode from the request enum's value when data is present; a null mode
     * in non-null data throws on getValue.
     */
    @Override
    public IOTResponse<SetNightVisionModeResponse> setNightVisionMode(IOTRequest<SetNightVisionModeRequest> request) {
        try {
            checkRequired(request);
            SetNightVisionModeRequest data = request.getData();


            LinkieCameraCommand setNightVisionMode = LinkieCameraUtils.newDayNightCommand(LinkieCameraCommand.DayNight.SetNightVisionMode.class);
            if (data != null) {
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

    /**
     * Sets the logo overlay from a primitive isEnabled, so there is no null case: true sends on,
     * false sends off. Errors are logged and returned through clone.
     */
    @Override
    public IOTResponse<SetOSDLogoEnableResponse> setOSDLogoEnable(IOTRequest<SetOSDLogoEnableRequest> request) {
        try {
            checkRequired(request);
            SetOSDLogoEnableRequest data = request.getData();
            LinkieCameraCommand setOSDLogoEnable = LinkieCameraUtils.newOSDCommand(LinkieCameraCommand.OSD.SetOSDLogoEnable.class);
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
            return request.clone(e);
        }
    }

    /**
     * Sets the time overlay the same way as the logo: true sends on, false sends off.
     */
    @Override
    public IOTResponse<SetOSDTimeEnableResponse> setOSDTimeEnable(IOTRequest<SetOSDTimeEnableRequest> request) {
        try {
            checkRequired(request);
            SetOSDTimeEnableRequest data = request.getData();
            LinkieCameraCommand setOSDTimeEnable = LinkieCameraUtils.newOSDCommand(LinkieCameraCommand.OSD.SetOSDTimeEnable.class);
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
            return request.clone(e);
        }
    }

    /*
     * Methods from here through setSoundDetectSensitivity:
     * Of these methods, only setOnboardingStatus writes to logger.
     */

    @Override
    public IOTResponse<SetOnboardingStatusResponse> setOnboardingStatus(
            IOTRequest<SetOnboardingStatusRequest> request) {
        // Sends the request's onboarding status as it is and returns an empty success response
        // when the device reports no error.
        try {
            checkRequired(request);
            LinkieCameraCommand command = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.SetOnboardingStatus.class);
            SetOnboardingStatusRequest data = request.getData();
            command.system.set_onboarding_status.value = data.getStatus();

            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.system.set_onboarding_status : null);
            if (errorResponse == null) {
                SetOnboardingStatusResponse setOnboardingStatusResponse = new SetOnboardingStatusResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setOnboardingStatusResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return request.clone(e);
        }
    }

    /**
     * Sets the person detection area by copying the request list into a new ArrayList; a null list
     * sends the command's default.
     */
    @Override
    public IOTResponse<SetPersonZendaVexResponse> setPersonZendaVex(IOTRequest<SetPersonZendaVexRequest> request) {
        try {
            checkRequired(request);
            SetPersonZendaVexRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newPersonDetectCommand(
                    LinkieCameraCommand.Intelligence.SetPersonDetectionArea.class);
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
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Requires a frequency: a null one throws InvalidRequestException, which handleException turns
     * into an error response before anything is sent. The value goes into the command's
     * set_power_frequency section.
     */
    @Override
    public IOTResponse<SetSelmeTraResponse> setSelmeTra(IOTRequest<SetSelmeTraRequest> request) {
        try {
            checkRequired(request);
            SetSelmeTraRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.SetSelmeTra.class);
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

    /**
     * Sets the power save mode from the request enum's value; a null enum throws on getValue.
     */
    @Override
    public IOTResponse<SetPowerSaveModeResponse> setPowerSaveMode(IOTRequest<SetPowerSaveModeRequest> request) {
        try {
            checkRequired(request);
            SetPowerSaveModeRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newBatteryCommand(LinkieCameraCommand.Battery.SetPowerSave.class);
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

    /**
     * Prepares an RTC session for the given session id, which is mandatory. On success the
     * response carries whether the speaker is occupied, the session id echoed by the device, and
     * the device id taken from the request.
     */
    @Override
    public IOTResponse<SetPrepareRTCSessionResponse> setPrepareRTCSession(
            IOTRequest<SetPrepareRTCSessionRequest> request) {
        try {
            checkRequired(request);
            String sessionId = request.getData().getSessionId();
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
                setPrepareRTCSessionResponse.setSpeakerOccupied(
                        response.rtp.set_prepare_rtc_session.speaker_occupied);
                setPrepareRTCSessionResponse.setSessionId(response.rtp.set_prepare_rtc_session.sessionId);
                setPrepareRTCSessionResponse.setDeviceId(IOTUtils.getDeviceId(request));
                return request.clone(IOTResponseStatus.SUCCESS, setPrepareRTCSessionResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Prepares a relay stream from nine request fields: audio, frame, relay and video types,
     * resolution and maximum resolution, player id, start time and the record preview flag. The
     * device's cookie and stream URL are returned on success.
     */
    @Override
    public IOTResponse<SetPrepareRelayResponse> setPrepareRelay(IOTRequest<SetPrepareRelayRequest> request) {
        try {
            checkRequired(request);

            SetPrepareRelayRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newRelayCommand(LinkieCameraCommand.Relay.SetPrepareRelay.class);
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
                setPrepareRelayResponse.setCookie(response.relay.set_prepare_relay.cookie);
                setPrepareRelayResponse.setStreamUrl(response.relay.set_prepare_relay.stream_url);
                return request.clone(IOTResponseStatus.SUCCESS, setPrepareRelayResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sends the parameterless quick response off command; success carries an empty response.
     */
    @Override
    public IOTResponse<SetQuickResponseOffResponse> setQuickResponseOff(IOTRequest<SetQuickResponseOffRequest> request) {
        try {
            checkRequired(request);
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

    /**
     * Starts a quick response file: file_id and, when given, repeat are set only when a file id is
     * present; without one, the command is sent with its defaults.
     */
    @Override
    public IOTResponse<SetQuickResponseStateResponse> setQuickResponseState(IOTRequest<SetQuickResponseStateRequest> request) {
        try {
            checkRequired(request);
            SetQuickResponseStateRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newAudioCommand(LinkieCameraCommand.Audio.SetQuickresState.class);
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

    /**
     * Reports an RTC session's connection state; both session id and connected flag are mandatory.
     * The response carries speaker_occupied from the device and the device id from the request.
     */
    @Override
    public IOTResponse<SetRTCSessionStatusResponse> setRTCSessionStatus(IOTRequest<SetRTCSessionStatusRequest> request) {
        try {
            checkRequired(request);
            String sessionId = request.getData().getSessionId();
            IOTUtils.checkMandatoryParameter(sessionId, "sessionId");
            Boolean connected = request.getData().getConnected();
            IOTUtils.checkMandatoryParameter(connected, "connected");
            LinkieCameraCommand command = LinkieCameraUtils.newRtpCommand(LinkieCameraCommand.Rtp.SetRTCSessionStatus.class);
            LinkieCameraCommand.Rtp.SetRTCSessionStatus setRTCSessionStatus = command.rtp.set_rtc_session_status;
            setRTCSessionStatus.sessionId = sessionId;
            setRTCSessionStatus.connected = connected;

            TPDeviceResponse response = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand cmdResponse = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse errorMessage = LinkieCameraUtils.checkError(response, cmdResponse != null ?
                    cmdResponse.rtp.set_rtc_session_status : null);
            if (errorMessage == null) {
                SetRTCSessionStatusResponse setRTCSessionStatusResponse = new SetRTCSessionStatusResponse();
                setRTCSessionStatusResponse.setSpeakerOccupied(cmdResponse.rtp.set_rtc_session_status.speaker_occupied);
                setRTCSessionStatusResponse.setDeviceId(IOTUtils.getDeviceId(request));
                return request.clone(IOTResponseStatus.SUCCESS, setRTCSessionStatusResponse);
            }
            return errorMessage;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sets the day and night motion sensitivity levels; either may be null and is then left at the
     * command's default.
     */
    @Override
    public IOTResponse<SetSensitivityLevelResponse> setSensitivityLevel(IOTRequest<SetSensitivityLevelRequest> request) {
        try {
            checkRequired(request);
            SetSensitivityLevelRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newMotionDetectCommand(
                    LinkieCameraCommand.MotionDetect.SetSensitivityLevel.class);
            if (data.getDayModeLevel() != null) {
                command.motionDetect.set_sensitivity_level.day_mode_level = data.getDayModeLevel();
            }
            if (data.getNightModeLevel() != null) {
                command.motionDetect.set_sensitivity_level.night_mode_level = data.getNightModeLevel();
            }
            TPDeviceResponse clientType = LinkieCameraUtils.getClient(request, command).send();
            LinkieCameraCommand response = LinkieCameraUtils.getResponse(clientType.getResponse());
            // The outcome passed to checkError is the reply's set_sensitivity_level entry, the
            // entry the command was built with. This method's success or
            // failure depends on that entry.
            IOTResponse errorResponse = LinkieCameraUtils.checkError(clientType, response != null ?
                    response.motionDetect.set_sensitivity_level : null);
            if (errorResponse == null) {
                SetSensitivityLevelResponse setSensitivityLevelResponse = new SetSensitivityLevelResponse();
                return request.clone(IOTResponseStatus.SUCCESS, setSensitivityLevelResponse);
            }
            return errorResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Sets the siren configuration: enable is required and a null one throws
     * InvalidRequestException before sending; volume and duration are set only when given.
     */
    @Override
    public IOTResponse<SetSirenConfigResponse> setSirenConfig(IOTRequest<SetSirenConfigRequest> request) {
        try {
            checkRequired(request);
            SetSirenConfigRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newSirenCommand(LinkieCameraCommand.CameraSiren.SetConfig.class);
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

    /**
     * Turns the siren on for state 1; any other state, or null, sends off.
     */
    @Override
    public IOTResponse<SetSirenStateResponse> setSirenState(IOTRequest<SetSirenStateRequest> request) {
        try {
            checkRequired(request);
            SetSirenStateRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newSirenCommand(LinkieCameraCommand.CameraSiren.SetState.class);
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

    /**
     * Sets sound detection on or off; null leaves the value unset.
     */
    @Override
    public IOTResponse<SetSoundDetectEnableResponse> setSoundDetectEnable(IOTRequest<SetSoundDetectEnableRequest> request) {
        try {
            checkRequired(request);
            SetSoundDetectEnableRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newSoundDetectCommand(LinkieCameraCommand.SoundDetect.SetEnable.class);
            if (data.getEnabled() != null) {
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

    /**
     * Sets the sound detection sensitivity from the request enum's value when it is given.
     */
    @Override
    public IOTResponse<SetSoundDetectSensitivityResponse> setSoundDetectSensitivity(
            IOTRequest<SetSoundDetectSensitivityRequest> request) {
        try {
            checkRequired(request);
            SetSoundDetectSensitivityRequest data = request.getData();
            LinkieCameraCommand command = LinkieCameraUtils.newSoundDetectCommand(LinkieCameraCommand.SoundDetect.SetSensitivity.class);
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

    /**
     * Sends new uplink settings. Band and apply are set when non-null; SSID and password only when
     * Utils.isEmpty rejects them, so an empty password is not sent. The cipher type becomes
     * encryption and the key type becomes wpa_mode. Errors are logged and returned through clone.
     */
    @Override
    public IOTResponse<SetWiFiInfoResponse> setWiFiInfo(IOTRequest<SetWiFiInfoRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetWiFiInfoRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newWirelessCommand(LinkieCameraCommand.Wireless.SetUplink.class);
            LinkieCameraCommand.Wireless.SetUplink setUplink = requestCommand.wireless.set_uplink;
            if (request.getBand() != null) {
                setUplink.band = request.getBand();
            }
            if (!Utils.isEmpty(request.getSsid())) {
                setUplink.ssid = request.getSsid();
            }
            if (!Utils.isEmpty(request.getPassword())) {
                setUplink.passphrase = request.getPassword();
            }
            if (request.getApply() != null) {
                setUplink.apply = request.getApply();
            }
            if (request.getCipherType() != null) {
                setUplink.encryption = request.getCipherType().getValue();
            }
            if (request.getKeyType() != null) {
                setUplink.wpa_mode = AccessPointKeyType.toValue(request.getKeyType());
                AccessPointKeyType keyType = request.getKeyType();
                // WEP overrides what came before: for key type WEP, encryption is replaced by
                // WEP's value even if a cipher type was given, wpa_mode becomes NONE's value, and
                // key_index is set to WEP_INDEX_AUTO.
                if (keyType == AccessPointKeyType.WEP) {
                    setUplink.encryption = AccessPointKeyType.WEP.getValue();
                    setUplink.wpa_mode = AccessPointKeyType.NONE.getValue();
                    setUplink.key_index = "WEP_INDEX_AUTO";
                }
            }
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.wireless.set_uplink : null);
            if (iotResponse == null) {
                SetWiFiInfoResponse setWiFiInfoResponse = new SetWiFiInfoResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, setWiFiInfoResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }

    }

    /**
     * Starts a Wi-Fi scan with the band and scan type from the request when given; without data
     * the command goes out with its defaults.
     */
    @Override
    public IOTResponse<StartWiFiScanResponse> startWiFiScan(IOTRequest<StartWiFiScanRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            StartWiFiScanRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newWirelessCommand(LinkieCameraCommand.Wireless.SetStartScan.class);
            if (request != null) {
                if (request.getBand() != null) {
                    requestCommand.wireless.set_start_scan.band = request.getBand().getValue();
                }
                if (request.getScanType() != null) {
                    requestCommand.wireless.set_start_scan.scan_type = request.getScanType().getValue();
                }
            }
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.wireless.set_start_scan : null);
            if (iotResponse == null) {
                StartWiFiScanResponse startWiFiScanResponse = new StartWiFiScanResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, startWiFiScanResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }

    }
    /**
     * Unbinds the camera from its cloud account; on success the data object is a
     * BindCloudResponse.
     */
    @Override
    public IOTResponse<UnbindCloudResponse> unbindCloud(IOTRequest<UnbindCloudRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newCloudCommand(LinkieCameraCommand.CameraCloud.SetUnbind.class);
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response, responseCommand != null ? responseCommand.cloud.set_unbind : null);
            if (iotResponse == null) {
                BindCloudResponse bindCloudResponse = new BindCloudResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, bindCloudResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Firmware updates are handed to LinkieCameraFirmwareUpgradeAgent, whose send result is
     * returned as it is.
     */
    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraFirmwareUpgradeAgent firmwareUpgradeAgent = new LinkieCameraFirmwareUpgradeAgent(iotRequest);
            return firmwareUpgradeAgent.send();
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Sends the parameterless update_local_ctrl command and returns an empty success response when
     * the device reports no error.
     */
    @Override
    public IOTResponse<UpdateLocalCtrlResponse> updateLocalCtrl(IOTRequest<UpdateLocalCtrlRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newSystemCommand(LinkieCameraCommand.CameraSystem.UpdateLocalCtrl.class);
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response, responseCommand != null ? responseCommand.system.update_local_ctrl : null);
            if (iotResponse == null) {
                UpdateLocalCtrlResponse updateLocalCtrlResponse = new UpdateLocalCtrlResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, updateLocalCtrlResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Sets channel qualities by adding the request's VideoChannel objects to a new list; a null
     * list sends the command's default.
     */
    @Override
    public IOTResponse<SetVideoChannelQualityResponse> setVideoChannelQuality(IOTRequest<SetVideoChannelQualityRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetVideoChannelQualityRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.SetChannelQuality.class);
            if (requestCommand != null && request.getVideoChannelList() != null) {
                List<VideoChannel> videoChannelList = request.getVideoChannelList();
                requestCommand.videoControl.set_channel_quality.value = new ArrayList<VideoChannel>();
                for (VideoChannel videoChannel : videoChannelList) {
                    requestCommand.videoControl.set_channel_quality.value.add(videoChannel);
                }
            }

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());

            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.videoControl.set_channel_quality : null);
            if (iotResponse == null) {
                SetVideoChannelQualityResponse audioResponse = new SetVideoChannelQualityResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, audioResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }

    }

    /**
     * Requires both resolution and channel, throwing InvalidRequestException for either before
     * sending, and sends them as a one-entry list; getVideoResolution likewise reads back only the
     * first entry.
     */
    @Override
    public IOTResponse<SetVideoResolutionResponse> setVideoResolution(IOTRequest<SetVideoResolutionRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetVideoResolutionRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.SetResolution.class);
            if (request.getVideoResolution() == null) {
                throw new InvalidRequestException("Resolution is required");
            }
            if (request.getChannel() == null) {
                throw new InvalidRequestException("Channel is required");
            }
            VideoChannelResolution videoChannelResolution = new VideoChannelResolution();
            videoChannelResolution.setResolution(request.getVideoResolution().getValue()); //Convert enum to string
            videoChannelResolution.setChannel(request.getChannel());
            requestCommand.videoControl.set_resolution.value = new ArrayList<VideoChannelResolution>();
            requestCommand.videoControl.set_resolution.value.add(videoChannelResolution);

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());

            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.videoControl.set_resolution : null);
            if (iotResponse == null) {
                SetVideoResolutionResponse audioResponse = new SetVideoResolutionResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, audioResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }

    }

    /**
     * Sets the rotation degree when the request gives one.
     */
    @Override
    public IOTResponse<SetVideoRotationDegreeResponse> setVideoRotationDegree(IOTRequest<SetVideoRotationDegreeRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetVideoRotationDegreeRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newVideoControlCommand(LinkieCameraCommand.VideoControl.SetRotationDegree.class);
            if (requestCommand != null && request.getRotationDegree() != null) {
                requestCommand.videoControl.set_rotation_degree.value = request.getRotationDegree();
            }
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.videoControl.set_rotation_degree : null);
            if (iotResponse == null) {
                SetVideoRotationDegreeResponse audioResponse = new SetVideoRotationDegreeResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, audioResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Turns the siren on for state 1 and off otherwise, with an optional duration.
     */
    @Override
    public IOTResponse<SetSirenStateWithDurationResponse> setStateWithDuration(IOTRequest<SetSirenStateWithDurationRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetSirenStateWithDurationRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newSirenCommand(LinkieCameraCommand.CameraSiren.SetStateWithDuration.class);
            if (requestCommand != null) {
                if (request.getState() != null && request.getState() == 1) {
                    requestCommand.cameraSiren.set_state_with_duration.value = "on";
                } else {
                    requestCommand.cameraSiren.set_state_with_duration.value = "off";
                }

                if (request.getDuration() != null) {
                    // Durations above the limit are clamped: 5000 is sent as 3600, 120 as 120, and
                    // values below 0 pass through unchanged.
                    if (request.getDuration() > 3600) {
                        requestCommand.cameraSiren.set_state_with_duration.duration = 3600;
                    } else {
                        requestCommand.cameraSiren.set_state_with_duration.duration = request.getDuration(); //Duration is capped at 3600 seconds
                    }
                }
            }

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());

            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.cameraSiren.set_state_with_duration : null);
            if (iotResponse == null) {
                SetSirenStateWithDurationResponse sirenResponse = new SetSirenStateWithDurationResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, sirenResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Sets the time zone: the id is required, sent as area, and also turned into an offset string
     * by TimeZone.getOffsetFromStandardId for the timezone field. getTimeZone reads both fields
     * back.
     */
    @Override
    public IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest> iotRequest) {
        try {
            checkRequired(iotRequest);

            SetTimeZoneRequest request = iotRequest.getData();
            IOTUtils.checkMandatoryParameter(request.getTimezoneId(), "SetTimeZoneRequest.timezoneId");

            LinkieCameraCommand requestCommand = LinkieCameraUtils.newDateTimeCommand(LinkieCameraCommand.CameraTimeSetting.SetTimeZone.class);
            String timeZoneId = request.getTimezoneId();
            LinkieCameraCommand.CameraTimeSetting.SetTimeZone set_tz = requestCommand.dateTime.set_time_zone;
            set_tz.area = timeZoneId;
            set_tz.timezone = TimeZone.getOffsetFromStandardId(timeZoneId);
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response,
                    responseCommand != null ? responseCommand.dateTime.set_time_zone : null);

            if (iotResponse == null) {
                SetTimeZoneResponse timeZoneResponse = new SetTimeZoneResponse();
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, timeZoneResponse);
            }
            return iotResponse;

        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Records a UPnP communication status: desc and status are sent as their enum values, or null
     * when absent, with the request timestamp.
     */
    @Override
    public IOTResponse<SetUpnpCommStatusResponse> setUpnpCommStatus(IOTRequest<SetUpnpCommStatusRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetUpnpCommStatusRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.SetUpnpCommstatus.class);
            LinkieCameraCommand.UPNP.SetUpnpCommstatus setUpnpCommstatus = requestCommand.upnp.set_upnp_commstatus;
            setUpnpCommstatus.desc = request.getDesc() != null ? request.getDesc().getValue() : null;
            setUpnpCommstatus.comm_status = request.getStatus() != null ? request.getStatus().getValue() : null;
            setUpnpCommstatus.timestamp = request.getTimestamp();
            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response, responseCommand != null ? responseCommand.upnp.set_upnp_commstatus : null);
            if (iotResponse == null) {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, new SetUpnpCommStatusResponse());
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Sets UPnP on or off from a primitive isEnabled and passes the mode as given.
     */
    @Override
    public IOTResponse<SetUpnpInfoResponse> setUpnpInfo(IOTRequest<SetUpnpInfoRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            SetUpnpInfoRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newUPNPCommand(LinkieCameraCommand.UPNP.SetUpnpInfo.class);
            LinkieCameraCommand.UPNP.SetUpnpInfo setUpnpInfo = requestCommand.upnp.set_upnp_info;
            setUpnpInfo.enabled = request.isEnabled() ? "on" : "off";
            setUpnpInfo.mode = request.getMode();

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response, responseCommand != null ? responseCommand.upnp.set_upnp_info : null);
            if (iotResponse == null) {
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, new SetUpnpInfoResponse());
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Edits an existing schedule rule through populateBaseRule, so the same start-only rule shape
     * as createScheduledEvent is sent, and the schedule's id selects the rule. A conflict id is
     * returned when the device reports one.
     */
    @Override
    public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            UpdateScheduledEventRequest request = iotRequest.getData();
            LinkieCameraCommand requestCommand = LinkieCameraUtils.newScheduleCommand(LinkieCameraCommand.Schedule.EditRule.class);
            Schedule schedule = request.getSchedule();
            IOTUtils.checkMandatoryParameter(schedule,"schedule");
            populateBaseRule(requestCommand.schedule.edit_rule, schedule);

            TPDeviceResponse response = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, requestCommand).send();
            LinkieCameraCommand responseCommand = LinkieCameraUtils.getResponse(response.getResponse());
            IOTResponse iotResponse = LinkieCameraUtils.checkError(response, responseCommand != null ? responseCommand.schedule.edit_rule : null);
            UpdateScheduledEventResponse scheduleResponse = new UpdateScheduledEventResponse();
            if (iotResponse == null) {
                String conflictId = responseCommand.schedule.edit_rule.conflict_id;
                if (conflictId != null) {
                    scheduleResponse.setConflictId(conflictId);
                }
                iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, scheduleResponse);
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Builds a device context by calling getSystemInfo with a cloned request. A non-success result
     * is rethrown as IOTRuntimeException with its error code and message, which handleException
     * turns back into an error response; on success the context derived from the camera system
     * info is returned.
     */
    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> iotRequest) {
        try {
            IOTRequest<GetSystemInfoRequest> request = iotRequest.clone(new GetSystemInfoRequest());
            IOTResponse<GetSystemInfoResponse> response = getSystemInfo(request);
            if (response.getStatus() != IOTResponseStatus.SUCCESS) {
                throw new IOTRuntimeException(response.getErrorCode(), response.getMsg());
            }
            CameraGetSystemInfoResponse data = (CameraGetSystemInfoResponse) response.getData();
            GetDeviceContextResponse ctx = new GetDeviceContextResponse();
            ctx.setDeviceContext(data.getDeviceContext());
            return iotRequest.clone(IOTResponseStatus.SUCCESS, ctx);
        } catch (Exception e) {
            return IOTUtils.handleException(iotRequest, e);
        }
    }
}
