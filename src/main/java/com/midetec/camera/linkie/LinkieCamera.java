package com.midetec.camera.linkie;

import app.support.GsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltatia.libtdp.bean.common.TDPTpapInfo;
import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.SysInfoNewFeatureMode;
import com.midetec.iot.devices.camera.AbstractCamera;
import com.midetec.iot.devices.camera.DayNightMode;
import com.midetec.iot.devices.camera.NightVisionMode;
import com.midetec.iot.devices.camera.SpotlightTime;
import com.midetec.iot.devices.camera.impl.*;
import com.midetec.iot.devices.camera.impl.CameraChargeMode;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraGetSystemInfoResponse;
import com.midetec.iot.devices.camera.impl.CameraPowerMode;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.DoNotDisturbSwitchState;
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse;
import com.midetec.iot.devices.camera.impl.GetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.GetDndEnableResponse;
import com.midetec.iot.devices.camera.impl.GetEnableResponse;
import com.midetec.iot.devices.camera.impl.GetForceLampTimeResponse;
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.GetNightVisionModeResponse;
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;
import com.midetec.iot.devices.camera.impl.IntelligenceFeature;
import com.midetec.iot.devices.camera.impl.IntelligenceFeatureType;
import com.midetec.iot.devices.camera.impl.VideoResolution;
import com.midetec.iot.devices.common.*;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.DeviceCipher;
import com.midetec.iot.devices.common.DeviceCipherType;
import com.midetec.iot.devices.common.DeviceNewFeature;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.GetButtonLedResponse;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.devices.siren.impl.*;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;
import com.midetec.iot.messagebroker.MessageBroker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LinkieCamera extends AbstractCamera {

  private static final String UTC = "UTC";
  private static final String ALEXA_SOURCE = "Alexa";
  private SDKLogger logger = SDKLogger.getLogger(LinkieCamera.class);
  
  public LinkieCamera(MessageBroker broker) {
    super(broker);
  }

  /**
   * Home/away requests are split into two maps, first and second. A request type may appear in
   * this map and in other maps with a different target command, for example SetDayNightModeRequest
   * appears in both the second home/away map and the multi-camera map.
   */
  private Map<Class<?>, List<Class<?>>> generateCameraHomeAwaySettingsFirstCommandMap() {
    return new HashMap<Class<?>, List<Class<?>>>() {
      {
        /*
           AddHomeAwaySchedule
           DeleteHomeAwaySchedule
           SetHomeAwayStatus
         */
        put(AddHomeAwayScheduleRequest.class, m(LinkieCameraCommand.AddRule.class));
        // The same command class can serve several request types, for example RuleMethod for both
        // deleting home/away schedules and deleting rules.
        put(DeleteHomeAwayScheduleRequest.class, m(LinkieCameraCommand.RuleMethod.class));
        put(SetHomeAwayStatusRequest.class, m(LinkieCameraCommand.PresetSetting.class));

        /*
          ImportZones
          SetForcePersonTracking
          SetTalriLix
          SetPirSensitivity
          SetTraceTime
         */
        put(ImportZonesRequest.class, m(LinkieCameraCommand.ImportZones.class));
        // SetForcePersonTrackingRequest and SetTraceTimeRequest both map to SetPersonDetectParam,
        // and so does SetActionTrackTimeRequest in the second map.
        put(SetForcePersonTrackingRequest.class, m(LinkieCameraCommand.SetPersonDetectParam.class));
        put(SetTalriLixRequest.class, m(LinkieCameraCommand.SetTalriLix.class));
        put(SetPirSensitivityRequest.class, m(LinkieCameraCommand.SetPirSensitivity.class));
        put(SetTraceTimeRequest.class, m(LinkieCameraCommand.SetPersonDetectParam.class));

      }
    };
  }

  private Map<Class<?>, List<Class<?>>> generateCameraHomeAwaySettingsSecondCommandMap() {
    return new HashMap<Class<?>, List<Class<?>>>() {
      {
        put(SetActionTrackTimeRequest.class, m(LinkieCameraCommand.SetPersonDetectParam.class));
        put(SetDayNightModeRequest.class, m(LinkieCameraCommand.DayNight.class));
        put(SetForceLampTimeRequest.class, m(LinkieCameraCommand.DayNight.class));
        put(SetVideoRotationDegreeRequest.class, m(LinkieCameraCommand.DayNight.class));
      }
    };
  }

  private Map<Class<?>, List<Class<?>>> generateDoorbellCameraSettingsCommandMap() {
    return new HashMap<Class<?>, List<Class<?>>>() {
      {
        put(SetDoNotDisturbEnableRequest.class, m(LinkieCameraCommand.DoNotDisturb.class));
        put(PrivacyModeRequest.class, m(LinkieCameraCommand.CameraSwitch.class));
        put(ActionRequest.class, m(LinkieCameraCommand.LormeLorMethod.class));
        put(SetLedRequest.class, m(LinkieCameraCommand.CameraLed.class));
        put(SetButtonLedRequest.class, m(LinkieCameraCommand.ButtonLed.class));
        put(SetMotionDetectEnableRequest.class, m(LinkieCameraCommand.MotionDetection.class));
        put(CreateRuleRequest.class, m(LinkieCameraCommand.AddRule.class));
        put(EditRuleRequest.class, m(LinkieCameraCommand.EditRule.class));
        put(DeleteRuleRequest.class, m(LinkieCameraCommand.RuleMethod.class));
        put(SetTimezoneRequest.class, m(LinkieCameraCommand.RuleTimezoneMethod.class));
        put(EnableCloudStorageRequest.class, m(LinkieCameraCommand.LocalClipEnableMethod.class));
        put(EnableClipAudioRequest.class, m(LinkieCameraCommand.LocalClipEnableMethod.class));
        put(EnableLocalStorageRequest.class, m(LinkieCameraCommand.LocalClipEnableMethod.class));
        put(EnableGlobalGateGuardOnCameraRequest.class, m(LinkieCameraCommand.GgStatusMethod.class));
      }
    };
  }

  private Map<Class<?>, List<Class<?>>> generateMultiCameraSettingCommandMap() {
    return new HashMap<Class<?>, List<Class<?>>>() {
      {
        put(StartMotorCalibrationRequest.class, m(LinkieCameraCommand.GgStatusMethod.class));
        put(SetDayNightModeRequest.class, m(LinkieCameraCommand.DayNight.class));
        put(SetForceLampTimeRequest.class, m(LinkieCameraCommand.DayNight.class));
        put(SetMotionEnableRequest.class, m(LinkieCameraCommand.MotorSwitch.class));
        put(SetVideoRotationDegreeRequest.class, m(LinkieCameraCommand.DayNight.class));
        put(SetPanTiltMotionTrackingEnabledRequest.class, m(LinkieCameraCommand.PTZTrackingSwitch.class));
        put(SetPresetPointNameRequest.class, m(LinkieCameraCommand.PahDetailMethod.class));
        put(GetPresetPointListRequest.class, m(LinkieCameraCommand.GetPresetPointList.class));
        put(GetPresetPointDetailRequest.class, m(LinkieCameraCommand.GetPresetPointList.class));
        put(DeletePresetPointRequest.class, m(LinkieCameraCommand.DeletePresetPoint.class));
        put(GetPresetPointAutoDisplayEnabledRequest.class, m(LinkieCameraCommand.GetPresetPointAutoDisplayEnabled.class));
        put(SetPresetPointAutoDisplayEnabledRequest.class, m(LinkieCameraCommand.SetPresetPointAutoDisplayEnabled.class));
        put(EnableOutdoorSleepModeRequest.class, m(LinkieCameraCommand.SetSleepModeStatus.class));
        put(GetOutdoorSleepModeStatusRequest.class, m(LinkieCameraCommand.GetSleepModeStatus.class));
        put(SetMicMuteRequest.class, m(LinkieCameraCommand.SetMicMute.class));
        put(GetMicMuteRequest.class, m(LinkieCameraCommand.GetMicMute.class));
        put(GetScheduleRequest.class, m(LinkieCameraCommand.MasterMethod.class));
      }
    };
  }

  /**
   * Commands for outdoor camera settings
   */
  private Map<Class<?>, List<Class<?>>> generateOutdoorCameraSettingsCommandMap() {
    // Each entry maps a request type to the list of device commands returned by m(). Every list
    // here has exactly one command.
    return new HashMap<Class<?>, List<Class<?>>>() {
      {
        put(ActionRequest.class, m(LinkieCameraCommand.MasterMethod.class));
        // This entry maps a calibration request to GetMicMute. The multi-camera map sends the same
        // request type to GgStatusMethod.
        put(StartMotorCalibrationRequest.class, m(LinkieCameraCommand.GetMicMute.class));
        put(SetMicMuteRequest.class, m(LinkieCameraCommand.SetMicMute.class));
        put(SetSpeakerVolumeRequest.class, m(LinkieCameraCommand.SetSpeakerVolume.class));
        put(SetSirenConfigRequest.class, m(LinkieCameraCommand.SetSirenConfig.class));
        put(GetSirenConfigRequest.class, m(LinkieCameraCommand.GetSirenConfig.class));
        put(GetCloudStorageStatusRequest.class, m(LinkieCameraCommand.GetLocalClipIsEnable.class));
        put(GetLedRequest.class, m(LinkieCameraCommand.LedMethod.class));
        put(GetButtonLedRequest.class, m(LinkieCameraCommand.ButtonLedMethod.class));
        put(GetVideoRotationDegreeRequest.class, m(LinkieCameraCommand.DayNightMode.class));
        put(GetActivityZoneConfigRequest.class, m(LinkieCameraCommand.GetActivityZoneConfig.class));
        put(SetActivityZoneConfigRequest.class, m(LinkieCameraCommand.SetActivityZoneConfig.class));
        put(GetPanTiltMotionTrackingEnabledRequest.class, m(LinkieCameraCommand.GetPTZTrackingSwitch.class));
        put(GetHomeAwayLogsRequest.class, m(LinkieCameraCommand.GetHomeAwayLogs.class));
        put(GetHomeAwayStatusRequest.class, m(LinkieCameraCommand.GetPresetSetting.class));
        put(GetActionTrackTimeRequest.class, m(LinkieCameraCommand.GetPersonDetectParam.class));
        put(GetForceLampTimeRequest.class, m(LinkieCameraCommand.DayNightMode.class));
      }
    };
  }

  /**
   * Night vision commands for outdoor cameras
   */
  private Map<Class<?>, List<Class<?>>> generateOutdoorCameraNightVisionCommandMap() {
    return new HashMap<Class<?>, List<Class<?>>>() {
      {
        put(GetNightVisionModeRequest.class, m(LinkieCameraCommand.DayNightMode.class));
        put(SetNightVisionModeRequest.class, m(LinkieCameraCommand.DayNight.class));
      }
    };
  }

  private DeviceCipher getDeviceCipher(JsonObject jsonObject) {
    DeviceCipher cipher = new DeviceCipher();
    // The system, get_sysinfo and system objects are read with no null checks and outside the try
    // block, so a response missing any of them throws before the c_opt handling starts.
    JsonObject systemObject =
        jsonObject.getAsJsonObject("system").getAsJsonObject("get_sysinfo").getAsJsonObject(
            "system");
    // Only the c_opt parsing sits inside the try block. A malformed entry is logged and the cipher
    // is returned with whatever has been set, which is nothing if the failure came before
    // setSupportedCipherTypes.
    if (systemObject.has("c_opt")) {
      try {
        JsonArray cOptJson = systemObject.getAsJsonArray("c_opt");
        if (cOptJson != null) {
          // A set collapses duplicate entries, so ["a","a"] yields one cipher type. The list built
          // from it has no fixed order.
          Set<DeviceCipherType> cipherTypeList = new HashSet<>();
          for (int i = 0; i < cOptJson.size(); i++) {
            DeviceCipherType cipherType =
                DeviceCipherType.fromValue(cOptJson.get(i).getAsString());
            // Values that fromValue does not recognise give null and are dropped without notice.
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

  private DeviceNewFeature getDeviceNewFeature(JsonObject jsonObject) {
    DeviceNewFeature newFeature = new DeviceNewFeature();
    // This is the same unchecked path as in getDeviceCipher, so a missing level throws here,
    // outside the try block.
    JsonObject systemObject =
        jsonObject.getAsJsonObject("system").getAsJsonObject("get_sysinfo").getAsJsonObject(
            "system");
    if (systemObject.has("new_feature")) {
      try {
        JsonArray newFeatureJson =
            systemObject.getAsJsonArray("new_feature");
        if (newFeatureJson != null) {
          // Each recognised value only ever sets its flag to true. Flags for values that are
          // absent keep the DeviceNewFeature defaults, and repeated values have no further effect.
          for (int i = 0; i < newFeatureJson.size(); i++) {
          SysInfoNewFeatureMode newFeatureMode =
              SysInfoNewFeatureMode.fromValue(newFeatureJson.get(i).getAsString());
            if (newFeatureMode != null) {
              // New SysInfoNewFeatureMode constants that are not listed here are ignored without
              // notice.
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

  private DeviceState getDeviceState(JsonObject json) {
    CameraDeviceState deviceState = new CameraDeviceState();
    JsonObject systemJson =
        json.getAsJsonObject("system").getAsJsonObject("get_sysinfo").getAsJsonObject("system");
    // updating is set without a has() check, so whatever Utils.getAsBoolean gives for an absent
    // key is stored as is.
    Boolean updating = Utils.getAsBoolean(systemJson, "updating");
    deviceState.setUpdating(updating);
    String resolution = Utils.getAsString(systemJson, "resolution");
    // An empty or absent resolution leaves the video resolution unset instead of passing an empty
    // value to fromValue.
    if (!TextUtils.isEmpty(resolution)) {
      deviceState.setVideoResolution(VideoResolution.fromValue(resolution));
    }

    // Each optional field is set only when its key exists, so keys that are absent leave the
    // state's defaults in place. A present key whose value fromValue cannot map is stored as
    // whatever fromValue returns.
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

    // This is always set, even without f_list, in which case it is an IntelligenceFeature with no
    // types assigned.
    deviceState.setIntelligenceFeature(getIntelligenceFeature(systemJson));

    return deviceState;
  }

  private IntelligenceFeature getIntelligenceFeature(JsonObject systemJson) {
    IntelligenceFeature intelligenceFeature = new IntelligenceFeature();
    if(systemJson.has("f_list")) {
      try {
        JsonArray fListJson = systemJson.getAsJsonArray("f_list");
        if (fListJson != null) {
          // A list is used here rather than a set, so duplicate feature values are all kept, in
          // array order.
          List<IntelligenceFeatureType> supportFeatureTypes = new ArrayList<>();
          for (int i = 0; i < fListJson.size(); i++) {
            IntelligenceFeatureType type = IntelligenceFeatureType.fromValue(fListJson.get(i).getAsString());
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
   * This returns null when stream_version is absent. A value that is present but not numeric makes
   * getAsInt throw, and nothing here catches it.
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
   * The fields are copied straight from the decoded sysinfo. fromValue results for the switch
   * states are stored even when null, while resolution, battery, power and charge mode are set
   * only when they are present or could be mapped.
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
    if (!TextUtils.isEmpty(resolution)) {
      getSystemInfoResponse.setResolution(VideoResolution.fromValue(resolution));
    }

    getSystemInfoResponse.setLastActivityTimeStamp(sysInfo.last_activity_timestamp);
    Integer batteryLevel = sysInfo.battery_percent;
    // A null battery level is skipped so the response keeps its default instead of being set to
    // null.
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
    // TPAP data is attached only when the device reported a tpap block.
    if(tpap!=null){
      getSystemInfoResponse.setTpapData(new TDPTpapInfo(tpap.tls, tpap.dac, tpap.noc,tpap.pake,tpap.port,tpap.user_hash_type,tpap.owner));
    }
  }

  private void parseEncryptedInfo(DeviceContextImpl context, JsonObject sysInfoResponse) {
    JsonObject systemObject = sysInfoResponse.getAsJsonObject("system");
    if (systemObject != null) {
      JsonObject sysInfoJson = systemObject.getAsJsonObject("get_sysinfo");
      if (sysInfoJson != null) {
        JsonObject systemInfoJson = sysInfoJson.getAsJsonObject("system");
        // Every level of the nested path is null-checked, so a response without encrypt_info, data
        // or key returns with the context left unchanged and nothing thrown.
        if (systemInfoJson != null && systemInfoJson.has("encrypt_info")) {
          JsonObject encryptedJson = systemInfoJson.getAsJsonObject("encrypt_info");
          if (encryptedJson != null) {
            String data = Utils.getAsString(encryptedJson, "data");
            if (data != null) {
              String dataKey = Utils.getAsString(encryptedJson, "key");
              if (dataKey != null) {
                String decryptedData = UdpParseUtils.decodeUdpDevice(dataKey, data);
                // The parsed fields reach the caller only through context.mergeFrom; if decoding
                // returns null, nothing is merged and no error is logged.
                if (decryptedData != null) {
                  // Only the length of the decoded payload is logged, never its content.
                  logger.logDebugMessage("decodeUdpDevice: decoded " + decryptedData.length() + " chars");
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
   * This copies the shared rule fields from the Schedule. getTimeOption, getAction and
   * getRepeating are dereferenced directly, so they must be non-null on the schedule.
   */
  private void populateBaseRule(LinkieCameraCommand.Schedule.BaseRuleMethod method, Schedule schedule) {
    method.id = schedule.getId();
    method.name = schedule.getName();
    method.enable = schedule.getEnabled();

    //Timer
    method.stime_opt = schedule.getTimeOption().getValue();
    method.smin = schedule.getMin();

    method.sact = schedule.getAction().getValue();

    // The end side of the rule is always cleared: no end time option, minute 0 and no action. Only
    // the start trigger is carried over.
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
   * Each resolve method reads one nested path from the command. A missing level throws inside the
   * try block, is logged, and returns a response with nothing set, and no exception reaches the
   * caller.
   */
  private GetButtonLedResponse resolveGetButtonLedResponse(LinkieCameraCommand cmd){
    GetButtonLedResponse response = new GetButtonLedResponse();
    try {
      String value = cmd.led.get_buttonled_status.value;
      // The comparison ignores case, so "ON" maps to 1. Any other non-null value maps to 0.
      int enable = value.equalsIgnoreCase("on") ? 1 : 0;
      response.setEnable(enable);
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  private GetCVRStatusResponse resolveGetCVRStatusResponse(LinkieCameraCommand cmd) {
    GetCVRStatusResponse response = new GetCVRStatusResponse();
    try {
      String isEnable = cmd.videoOnDemand.get_is_enable.value;
      // Calling equalsIgnoreCase on the literal keeps a null value from throwing; null simply
      // gives false.
      response.setEnabled("on".equalsIgnoreCase(isEnable));
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  private GetClipAudioEnableResponse resolveGetClipAudioEnableResponse(LinkieCameraCommand cmd) {
    GetClipAudioEnableResponse response = new GetClipAudioEnableResponse();
    try {
      String isEnable = cmd.delivery.get_clip_audio_is_enable.value;
      // A null value leaves enabled unset instead of false. The comparison here is case-sensitive,
      // so "ON" would give false.
      if (isEnable != null) {
        response.setEnabled(isEnable.equals("on"));
      }
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  private GetCloudStorageStatusResponse resolveGetCloudStorageStatusResponse(LinkieCameraCommand cmd) {
    GetCloudStorageStatusResponse response = new GetCloudStorageStatusResponse();
    try {
      response.setEnabled(cmd.delivery.get_local_clip_is_enable.enabled);
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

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

  private GetDndEnableResponse resolveGetDndEnableResponse(LinkieCameraCommand cmd) {
    GetDndEnableResponse response = new GetDndEnableResponse();
    try {
      // A null enable leaves the response unset instead of false.
      Boolean enable = cmd.doNotDisturb.get_dnd_enable.enable;
      if (enable != null) {
        response.setEnabled(enable);
      }
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

  private GetEnableResponse resolveGetEnableResponse(LinkieCameraCommand cmd) {
    GetEnableResponse response = new GetEnableResponse();
    try {
      String isEnabled = cmd.cameraSwitch.get_is_enable.value;
      // A null value throws here and is logged, so the response keeps its default.
      response.setEnable(isEnabled.equalsIgnoreCase("on"));
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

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

  private GetMotionDetectEnableResponse resolveGetMotionDetectEnableResponse(LinkieCameraCommand cmd) {
    GetMotionDetectEnableResponse response = new GetMotionDetectEnableResponse();
    try {
      String status = cmd.motionDetect.get_is_enable.value;
      // This comparison is case-sensitive, unlike the LED and camera switch readers.
      response.setEnabled(status.equals("on"));
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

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

  private GetPanTiltMotionTrackingEnabledResponse resolveGetPanTiltMotionTrackingEnabledResponse(LinkieCameraCommand cmd) {
    GetPanTiltMotionTrackingEnabledResponse response = new GetPanTiltMotionTrackingEnabledResponse();
    try {
      String status = cmd.panTiltZoomControl.get_ptz_tracking_is_enable.value;
      // An empty or null status leaves enabled unset. Only an exact "on" gives true.
      if(!TextUtils.isEmpty(status)) {
        response.setEnabled(status.equals("on"));
      }
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
    }
    return response;
  }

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

  private GetSirenConfigResponse resolveGetSirenConfigResponse(LinkieCameraCommand cmd) {
    GetSirenConfigResponse response = new GetSirenConfigResponse();
    try {
      LinkieCameraCommand.CameraSiren.GetConfig cameraSiren = cmd.cameraSiren.get_config;
      // Without a get_config block every field stays at its default.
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


}
