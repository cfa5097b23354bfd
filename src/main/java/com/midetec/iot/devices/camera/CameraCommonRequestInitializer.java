/*
 * Fills the two command tables of a camera request factory, pairing each command name string with
 * a request class and a response class. Each name is put into both maps, so a lookup by the same
 * name in either table gives the matching half of the pair. Most classes come from the camera impl
 * package. The LED, battery and schedule classes come from the devices.common package. The method
 * only calls put on the maps it is given and returns nothing, so the caller's order of
 * initializers decides which entry wins when two of them use the same name.
 */
package com.midetec.iot.devices.camera;

import com.midetec.iot.common.Request;
import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.GetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.GetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.GetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.GetDeliveryEmailStatusRequest;
import com.midetec.iot.devices.camera.impl.GetDeliveryEmailStatusResponse;
import com.midetec.iot.devices.camera.impl.GetDeliveryVideoClipEnableRequest;
import com.midetec.iot.devices.camera.impl.GetDeliveryVideoClipEnableResponse;
import com.midetec.iot.devices.camera.impl.GetEnableRequest;
import com.midetec.iot.devices.camera.impl.GetEnableResponse;
import com.midetec.iot.devices.camera.impl.GetMinTriggerTimeRequest;
import com.midetec.iot.devices.camera.impl.GetMinTriggerTimeResponse;
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexRequest;
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexResponse;
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.GetMotionDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.GetMotionDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.GetMotionDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.GetOSDLogoEnableRequest;
import com.midetec.iot.devices.camera.impl.GetOSDLogoEnableResponse;
import com.midetec.iot.devices.camera.impl.GetOSDTimeEnableRequest;
import com.midetec.iot.devices.camera.impl.GetOSDTimeEnableResponse;
import com.midetec.iot.devices.camera.impl.GetSelmeTraRequest;
import com.midetec.iot.devices.camera.impl.GetSelmeTraResponse;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeRequest;
import com.midetec.iot.devices.camera.impl.GetPowerSaveModeResponse;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotRequest;
import com.midetec.iot.devices.camera.impl.GetPreviewSnapshotResponse;
import com.midetec.iot.devices.camera.impl.GetSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.GetSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.GetSoundDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.GetSoundDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.GetSoundDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.GetSoundDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.GetVideoChannelQualityRequest;
import com.midetec.iot.devices.camera.impl.GetVideoChannelQualityResponse;
import com.midetec.iot.devices.camera.impl.GetVideoLDCAttributeRequest;
import com.midetec.iot.devices.camera.impl.GetVideoLDCAttributeResponse;
import com.midetec.iot.devices.camera.impl.GetVideoResolutionRequest;
import com.midetec.iot.devices.camera.impl.GetVideoResolutionResponse;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;
import com.midetec.iot.devices.camera.impl.SetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.SetClipAudioEnableResponse;
import com.midetec.iot.devices.camera.impl.SetDayNightModeRequest;
import com.midetec.iot.devices.camera.impl.SetDayNightModeResponse;
import com.midetec.iot.devices.camera.impl.SetDeliveryEmailStatusRequest;
import com.midetec.iot.devices.camera.impl.SetDeliveryEmailStatusResponse;
import com.midetec.iot.devices.camera.impl.SetDeliveryVideoClipEnableRequest;
import com.midetec.iot.devices.camera.impl.SetDeliveryVideoClipEnableResponse;
import com.midetec.iot.devices.camera.impl.SetEnableRequest;
import com.midetec.iot.devices.camera.impl.SetEnableResponse;
import com.midetec.iot.devices.camera.impl.SetFrameTypeRequest;
import com.midetec.iot.devices.camera.impl.SetFrameTypeResponse;
import com.midetec.iot.devices.camera.impl.SetMinTriggerTimeRequest;
import com.midetec.iot.devices.camera.impl.SetMinTriggerTimeResponse;
import com.midetec.iot.devices.camera.impl.SetMotionZendaVexRequest;
import com.midetec.iot.devices.camera.impl.SetMotionZendaVexResponse;
import com.midetec.iot.devices.camera.impl.SetMotionDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.SetMotionDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.SetMotionDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.SetMotionDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableRequest;
import com.midetec.iot.devices.camera.impl.SetOSDLogoEnableResponse;
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableRequest;
import com.midetec.iot.devices.camera.impl.SetOSDTimeEnableResponse;
import com.midetec.iot.devices.camera.impl.SetSelmeTraRequest;
import com.midetec.iot.devices.camera.impl.SetSelmeTraResponse;
import com.midetec.iot.devices.camera.impl.SetPowerSaveModeRequest;
import com.midetec.iot.devices.camera.impl.SetPowerSaveModeResponse;
import com.midetec.iot.devices.camera.impl.SetPrepareRTCSessionRequest;
import com.midetec.iot.devices.camera.impl.SetPrepareRTCSessionResponse;
import com.midetec.iot.devices.camera.impl.SetPrepareRelayRequest;
import com.midetec.iot.devices.camera.impl.SetPrepareRelayResponse;
import com.midetec.iot.devices.camera.impl.SetRTCSessionStatusRequest;
import com.midetec.iot.devices.camera.impl.SetRTCSessionStatusResponse;
import com.midetec.iot.devices.camera.impl.SetSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.SetSoundDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.SetSoundDetectEnableResponse;
import com.midetec.iot.devices.camera.impl.SetSoundDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.SetSoundDetectSensitivityResponse;
import com.midetec.iot.devices.camera.impl.SetVideoChannelQualityRequest;
import com.midetec.iot.devices.camera.impl.SetVideoChannelQualityResponse;
import com.midetec.iot.devices.camera.impl.SetVideoLDCAttributeRequest;
import com.midetec.iot.devices.camera.impl.SetVideoLDCAttributeResponse;
import com.midetec.iot.devices.camera.impl.SetVideoResolutionRequest;
import com.midetec.iot.devices.camera.impl.SetVideoResolutionResponse;
import com.midetec.iot.devices.camera.impl.SetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.SetVideoRotationDegreeResponse;
import com.midetec.iot.devices.common.CreateScheduledEventRequest;
import com.midetec.iot.devices.common.CreateScheduledEventResponse;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsResponse;
import com.midetec.iot.devices.common.DeleteScheduledEventRequest;
import com.midetec.iot.devices.common.DeleteScheduledEventResponse;
import com.midetec.iot.devices.common.GetBatteryStatusRequest;
import com.midetec.iot.devices.common.GetBatteryStatusResponse;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.GetScheduleRequest;
import com.midetec.iot.devices.common.GetScheduleResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;
import com.midetec.iot.devices.common.SetScheduleRequest;
import com.midetec.iot.devices.common.SetScheduleResponse;
import com.midetec.iot.devices.common.UpdateScheduledEventRequest;
import com.midetec.iot.devices.common.UpdateScheduledEventResponse;

import java.util.Map;

/**
 * Has no fields and keeps no state between calls, so a fresh instance per factory initialization
 * is enough and each call writes the same entries.
 */
public class CameraCommonRequestInitializer implements CameraRequestInitializer {
    /**
     * Map.put replaces any value already stored under the same key. A name registered here
     * therefore overrides an entry the parent factory put earlier, and an initializer run
     * afterwards can override this one in turn. Both maps must be non-null and writable, or the
     * first put fails with an exception.
     */
    @Override
    public void initialize(Map<String, Class<? extends Request>> requestClasses,
                           Map<String, Class<? extends Response>> responseClasses) {
        // The LED request and response types are imported from devices.common, not the camera impl
        // package, but they are registered the same way under plain command names.
        requestClasses.put("setLed", SetLedRequest.class);
        responseClasses.put("setLed", SetLedResponse.class);
        requestClasses.put("getLed", GetLedRequest.class);
        responseClasses.put("getLed", GetLedResponse.class);
        // Each command takes two adjacent puts with the same key string. If a name is spelled
        // differently in one of them, Map.get on the other map returns null for that name.
        requestClasses.put("getEnable", GetEnableRequest.class);
        responseClasses.put("getEnable", GetEnableResponse.class);
        requestClasses.put("setEnable", SetEnableRequest.class);
        responseClasses.put("setEnable", SetEnableResponse.class);
        // Keys are case-sensitive Strings, so "setVideoResolution" and "SetVideoResolution" would
        // be two separate entries. Each key must match the command text exactly, letter for
        // letter.
        requestClasses.put("setVideoChannelQuality", SetVideoChannelQualityRequest.class);
        responseClasses.put("setVideoChannelQuality", SetVideoChannelQualityResponse.class);
        requestClasses.put("getVideoChannelQuality", GetVideoChannelQualityRequest.class);
        responseClasses.put("getVideoChannelQuality", GetVideoChannelQualityResponse.class);
        requestClasses.put("setVideoRotationDegree", SetVideoRotationDegreeRequest.class);
        responseClasses.put("setVideoRotationDegree", SetVideoRotationDegreeResponse.class);
        requestClasses.put("getVideoRotationDegree", GetVideoRotationDegreeRequest.class);
        responseClasses.put("getVideoRotationDegree", GetVideoRotationDegreeResponse.class);
        requestClasses.put("setVideoResolution", SetVideoResolutionRequest.class);
        responseClasses.put("setVideoResolution", SetVideoResolutionResponse.class);
        requestClasses.put("getVideoResolution", GetVideoResolutionRequest.class);
        responseClasses.put("getVideoResolution", GetVideoResolutionResponse.class);
        // The names containing LDC, OSD and RTC are registered exactly as written. They are plain
        // map keys and are never parsed or split anywhere in this method.
        requestClasses.put("setVideoLDCAttribute", SetVideoLDCAttributeRequest.class);
        responseClasses.put("setVideoLDCAttribute", SetVideoLDCAttributeResponse.class);
        requestClasses.put("getVideoLDCAttribute", GetVideoLDCAttributeRequest.class);
        responseClasses.put("getVideoLDCAttribute", GetVideoLDCAttributeResponse.class);
        requestClasses.put("setDayNightMode", SetDayNightModeRequest.class);
        responseClasses.put("setDayNightMode", SetDayNightModeResponse.class);
        requestClasses.put("getDayNightMode", GetDayNightModeRequest.class);
        responseClasses.put("getDayNightMode", GetDayNightModeResponse.class);
        // Sound and motion detection each have an enable command and a separate sensitivity
        // command. That gives four distinct keys per feature in each map, so none of these puts
        // overwrites another.
        requestClasses.put("setSoundDetectEnable", SetSoundDetectEnableRequest.class);
        responseClasses.put("setSoundDetectEnable", SetSoundDetectEnableResponse.class);
        requestClasses.put("getSoundDetectEnable", GetSoundDetectEnableRequest.class);
        responseClasses.put("getSoundDetectEnable", GetSoundDetectEnableResponse.class);
        requestClasses.put("setSoundDetectSensitivity", SetSoundDetectSensitivityRequest.class);
        responseClasses.put("setSoundDetectSensitivity", SetSoundDetectSensitivityResponse.class);
        requestClasses.put("getSoundDetectSensitivity", GetSoundDetectSensitivityRequest.class);
        responseClasses.put("getSoundDetectSensitivity", GetSoundDetectSensitivityResponse.class);
        requestClasses.put("setMotionDetectEnable", SetMotionDetectEnableRequest.class);
        responseClasses.put("setMotionDetectEnable", SetMotionDetectEnableResponse.class);
        requestClasses.put("getMotionDetectEnable", GetMotionDetectEnableRequest.class);
        responseClasses.put("getMotionDetectEnable", GetMotionDetectEnableResponse.class);
        requestClasses.put("setMotionDetectSensitivity", SetMotionDetectSensitivityRequest.class);
        responseClasses.put("setMotionDetectSensitivity", SetMotionDetectSensitivityResponse.class);
        requestClasses.put("getMotionDetectSensitivity", GetMotionDetectSensitivityRequest.class);
        responseClasses.put("getMotionDetectSensitivity", GetMotionDetectSensitivityResponse.class);
        // Registered like the other get/set pairs. The mapping depends only on the key and the
        // class, not on what the request or response carries.
        requestClasses.put("setMotionZendaVex", SetMotionZendaVexRequest.class);
        responseClasses.put("setMotionZendaVex", SetMotionZendaVexResponse.class);
        requestClasses.put("getMotionZendaVex", GetMotionZendaVexRequest.class);
        responseClasses.put("getMotionZendaVex", GetMotionZendaVexResponse.class);
        // The delivery settings, email status and video clip enable, are two more get/set pairs.
        // Their keys share the "Delivery" infix but differ after it, so each stays a separate
        // entry.
        requestClasses.put("setDeliveryEmailStatus", SetDeliveryEmailStatusRequest.class);
        responseClasses.put("setDeliveryEmailStatus", SetDeliveryEmailStatusResponse.class);
        requestClasses.put("getDeliveryEmailStatus", GetDeliveryEmailStatusRequest.class);
        responseClasses.put("getDeliveryEmailStatus", GetDeliveryEmailStatusResponse.class);
        requestClasses.put("setDeliveryVideoClipEnable", SetDeliveryVideoClipEnableRequest.class);
        responseClasses.put("setDeliveryVideoClipEnable", SetDeliveryVideoClipEnableResponse.class);
        requestClasses.put("getDeliveryVideoClipEnable", GetDeliveryVideoClipEnableRequest.class);
        responseClasses.put("getDeliveryVideoClipEnable", GetDeliveryVideoClipEnableResponse.class);
        requestClasses.put("setOSDTimeEnable", SetOSDTimeEnableRequest.class);
        responseClasses.put("setOSDTimeEnable", SetOSDTimeEnableResponse.class);
        requestClasses.put("getOSDTimeEnable", GetOSDTimeEnableRequest.class);
        responseClasses.put("getOSDTimeEnable", GetOSDTimeEnableResponse.class);
        requestClasses.put("setOSDLogoEnable", SetOSDLogoEnableRequest.class);
        responseClasses.put("setOSDLogoEnable", SetOSDLogoEnableResponse.class);
        requestClasses.put("getOSDLogoEnable", GetOSDLogoEnableRequest.class);
        responseClasses.put("getOSDLogoEnable", GetOSDLogoEnableResponse.class);
        // The schedule classes come from devices.common. Only setSchedule and getSchedule form a
        // get/set pair. createScheduledEvent, updateScheduledEvent, deleteScheduledEvent and
        // deleteAllScheduledEvents have no getter key here, and getSchedule is the only read among
        // them.
        requestClasses.put("setSchedule", SetScheduleRequest.class);
        responseClasses.put("setSchedule", SetScheduleResponse.class);
        requestClasses.put("getSchedule", GetScheduleRequest.class);
        responseClasses.put("getSchedule", GetScheduleResponse.class);
        requestClasses.put("createScheduledEvent", CreateScheduledEventRequest.class);
        responseClasses.put("createScheduledEvent", CreateScheduledEventResponse.class);
        requestClasses.put("updateScheduledEvent", UpdateScheduledEventRequest.class);
        responseClasses.put("updateScheduledEvent", UpdateScheduledEventResponse.class);
        requestClasses.put("deleteScheduledEvent", DeleteScheduledEventRequest.class);
        responseClasses.put("deleteScheduledEvent", DeleteScheduledEventResponse.class);
        requestClasses.put("deleteAllScheduledEvents", DeleteAllScheduledEventsRequest.class);
        responseClasses.put("deleteAllScheduledEvents", DeleteAllScheduledEventsResponse.class);
        // setPrepareRelay and setFrameType are write-only in this table: no getPrepareRelay or
        // getFrameType key is put. A lookup for such a getter finds something only if the parent
        // factory or another initializer registers it.
        requestClasses.put("setPrepareRelay", SetPrepareRelayRequest.class);
        responseClasses.put("setPrepareRelay", SetPrepareRelayResponse.class);
        requestClasses.put("setFrameType", SetFrameTypeRequest.class);
        responseClasses.put("setFrameType", SetFrameTypeResponse.class);
        // Another get/set pair whose name is used exactly as written as its key.
        requestClasses.put("setSelmeTra", SetSelmeTraRequest.class);
        responseClasses.put("setSelmeTra", SetSelmeTraResponse.class);
        requestClasses.put("getSelmeTra", GetSelmeTraRequest.class);
        responseClasses.put("getSelmeTra", GetSelmeTraResponse.class);
        // getPreviewSnapshot is read-only, the mirror case of the write-only setters above. No
        // matching set key is registered.
        requestClasses.put("getPreviewSnapshot", GetPreviewSnapshotRequest.class);
        responseClasses.put("getPreviewSnapshot", GetPreviewSnapshotResponse.class);
        requestClasses.put("setClipAudioEnable", SetClipAudioEnableRequest.class);
        responseClasses.put("setClipAudioEnable", SetClipAudioEnableResponse.class);
        requestClasses.put("getClipAudioEnable", GetClipAudioEnableRequest.class);
        responseClasses.put("getClipAudioEnable", GetClipAudioEnableResponse.class);
        // setSensitivityLevel and getSensitivityLevel are separate keys from
        // setSoundDetectSensitivity and setMotionDetectSensitivity, so registering them does not
        // replace either detection entry.
        requestClasses.put("setSensitivityLevel", SetSensitivityLevelRequest.class);
        responseClasses.put("setSensitivityLevel", SetSensitivityLevelResponse.class);
        requestClasses.put("getSensitivityLevel", GetSensitivityLevelRequest.class);
        responseClasses.put("getSensitivityLevel", GetSensitivityLevelResponse.class);
        requestClasses.put("setMinTriggerTime", SetMinTriggerTimeRequest.class);
        responseClasses.put("setMinTriggerTime", SetMinTriggerTimeResponse.class);
        requestClasses.put("getMinTriggerTime", GetMinTriggerTimeRequest.class);
        responseClasses.put("getMinTriggerTime", GetMinTriggerTimeResponse.class);
        // The power save mode pair follows the same scheme. The minimum trigger time pair above it
        // does too, each with a matching get and set key.
        requestClasses.put("setPowerSaveMode", SetPowerSaveModeRequest.class);
        responseClasses.put("setPowerSaveMode", SetPowerSaveModeResponse.class);
        requestClasses.put("getPowerSaveMode", GetPowerSaveModeRequest.class);
        responseClasses.put("getPowerSaveMode", GetPowerSaveModeResponse.class);
        // Battery status uses devices.common classes and is read-only: no set key is registered
        // for it.
        requestClasses.put("getBatteryStatus", GetBatteryStatusRequest.class);
        responseClasses.put("getBatteryStatus", GetBatteryStatusResponse.class);
        // Both RTC session commands are setters with no getter counterparts. They are the last
        // puts in this method, so an earlier entry in this method could not replace them even if a
        // name were repeated.
        requestClasses.put("setPrepareRTCSession", SetPrepareRTCSessionRequest.class);
        responseClasses.put("setPrepareRTCSession", SetPrepareRTCSessionResponse.class);
        requestClasses.put("setRTCSessionStatus", SetRTCSessionStatusRequest.class);
        responseClasses.put("setRTCSessionStatus", SetRTCSessionStatusResponse.class);
    }
}
