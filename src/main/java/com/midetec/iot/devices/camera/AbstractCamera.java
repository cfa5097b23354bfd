/*
 * Supplies the default camera behaviour on top of the siren base. invoke reads the request's
 * method name, matches it against the string constants declared below, casts the request to the
 * matching handler's typed IOTRequest and returns that handler's response. Names it does not match
 * go to AbstractSiren's invoke. Every handler defined here, camera, scheduling and siren alike,
 * hands its request to notSupported and returns the result. Construction passes the MessageBroker
 * to the superclass and then registers a CameraRequestFactory with the static RequestFactory. A
 * subclass takes over a method by overriding its handler, while the routing in invoke stays as it
 * is.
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
import com.midetec.iot.devices.siren.AbstractSiren;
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
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractCamera extends AbstractSiren implements Camera {

    /**
     * Public and static so code can refer to the camera module name without an instance; getModule
     * returns this same value.
     */
    public static final String MODULE = "camera";

    /**
     * Each constant below is a method name as it arrives in IOTRequest.getMethod(). invoke uses
     * these constants as case labels, so each must stay a compile-time constant: static final
     * String set from a literal. A String switch matches with equals, so matching is exact and
     * case-sensitive, and a request whose method differs only in letter case reaches no case here
     * and goes to super.invoke.
     */
    public static final String setChime = "setChime";
    public static final String getSensitivityLevel = "getSensitivityLevel";
    public static final String getConnectStatus = "getConnectStatus";
    public static final String setSensitivityLevel = "setSensitivityLevel";
    public static final String setRTCSessionStatus = "setRTCSessionStatus";
    public static final String getDoorbellCameraSettings = "getDoorbellCameraSettings";
    public static final String setPersonZendaVex = "setPersonZendaVex";
    public static final String getPersonZendaVex = "getPersonZendaVex";
    public static final String getLampStatus = "getLampStatus";
    public static final String getSoundDetectEnable = "getSoundDetectEnable";
    public static final String setSoundDetectEnable = "setSoundDetectEnable";
    public static final String getSoundDetectSensitivity = "getSoundDetectSensitivity";
    public static final String setSoundDetectSensitivity = "setSoundDetectSensitivity";
    public static final String startWiFiScan = "startWiFiScan";
    /**
     * invoke passes a request with this name to getMediaPsk as the raw IOTRequest, without
     * narrowing it to a typed request.
     */
    public static final String getMediaPsk = "getMediaPsk";

    /**
     * Two constants may hold the same string, but using both as case labels in invoke is a compile
     * error for a duplicate label, so any new name must differ from every existing one.
     */
    public static final String getEnable = "getEnable";
    public static final String getForceLampState = "getForceLampState";
    public static final String getMotionZendaVex = "getMotionZendaVex";
    public static final String getForceLampTime = "getForceLampTime";
    public static final String getOSDTimeEnable = "getOSDTimeEnable";
    public static final String getOSDLogoEnable = "getOSDLogoEnable";
    /**
     * The wire name here differs from the handler it reaches: invoke calls
     * getNightVisionAndMotionSetting for it, so searching for a handler by this string will not
     * find the method.
     */
    public static final String getNightVisionModeAndMotionDetectSettings = "getNightVisionModeAndMotionDetectSettings";
    public static final String getMicConfig = "getMicConfig";
    public static final String getDndEnable = "getDndEnable";
    public static final String addDndRule = "addDndRule";
    public static final String deleteAllScheduledEvents = "deleteAllScheduledEvents";
    public static final String updateScheduledEvent = "updateScheduledEvent";
    public static final String getDndRules = "getDndRules";
    public static final String createScheduledEvent = "createScheduledEvent";
    public static final String deleteScheduledEvent = "deleteScheduledEvent";
    /**
     * Spelled getPubIp on the wire, while the handler that invoke calls is getPubIP. A request
     * sent with the method name getPubIP matches no case and falls through to super.invoke.
     */
    public static final String getPubIp = "getPubIp";
    public static final String getUpnpStatus = "getUpnpStatus";
    public static final String getUpnpCommStatus = "getUpnpCommStatus";
    public static final String getUpnpInfo = "getUpnpInfo";
    public static final String getVideoResolution = "getVideoResolution";
    public static final String getVideoRotationDegree = "getVideoRotationDegree";
    public static final String getVideoChannelQuality = "getVideoChannelQuality";
    public static final String getVideoLDCAttribute = "getVideoLDCAttribute";
    /**
     * Like setRTCSessionStatus and setPrepareRelay, this name has its own case and handler, and
     * nothing in this class ties these session-related calls together or enforces an order between
     * them.
     */
    public static final String setPrepareRTCSession = "setPrepareRTCSession";
    public static final String setDayNightMode = "setDayNightMode";
    public static final String setFrameType = "setFrameType";
    public static final String setVideoResolution = "setVideoResolution";
    public static final String setVideoRotationDegree = "setVideoRotationDegree";
    public static final String setVideoChannelQuality = "setVideoChannelQuality";
    public static final String setVideoLDCAttribute = "setVideoLDCAttribute";
    public static final String setUpnpInfo = "setUpnpInfo";
    public static final String setUpnpCommStatus = "setUpnpCommStatus";
    public static final String setPrepareRelay = "setPrepareRelay";
    public static final String setMinTriggerTime = "setMinTriggerTime";
    public static final String setForceLampTime = "setForceLampTime";
    public static final String setForceLampState = "setForceLampState";
    public static final String setEnable = "setEnable";
    public static final String setOSDTimeEnable = "setOSDTimeEnable";
    public static final String setOSDLogoEnable = "setOSDLogoEnable";
    public static final String setNightVisionMode = "setNightVisionMode";
    public static final String setMicConfig = "setMicConfig";
    public static final String setDndEnable = "setDndEnable";
    public static final String editDndRule = "editDndRule";
    public static final String deleteDndRule = "deleteDndRule";
    /**
     * The home-away settings arrive as two separate wire methods with distinct request types.
     * invoke routes each to its own handler, and this class neither links the two nor requires one
     * before the other.
     */
    public static final String setCameraHomeAwayFirstSettings = "setCameraHomeAwayFirstSettings";
    public static final String setCameraHomeAwaySecondSettings = "setCameraHomeAwaySecondSettings";
    public static final String setSchedule = "setSchedule";
    public static final String getSchedule = "getSchedule";
    public static final String getPreviewSnapshot = "getPreviewSnapshot";
    public static final String getSelmeTra = "getSelmeTra";
    public static final String setSelmeTra = "setSelmeTra";
    public static final String setClipAudioEnable = "setClipAudioEnable";
    public static final String getClipAudioEnable = "getClipAudioEnable";
    public static final String getMultiCameraSetting = "getMultiCameraSetting";
    public static final String getNightVisionMode = "getNightVisionMode";
    public static final String getOutdoorCameraSettings = "getOutdoorCameraSettings";
    public static final String setMotionDetectEnable = "setMotionDetectEnable";
    public static final String getMotionDetectEnable = "getMotionDetectEnable";
    public static final String getMotionDetectSensitivity = "getMotionDetectSensitivity";
    public static final String setMotionDetectSensitivity = "setMotionDetectSensitivity";
    public static final String setMotionZendaVex = "setMotionZendaVex";
    public static final String setPowerSaveMode = "setPowerSaveMode";
    public static final String getPowerSaveMode = "getPowerSaveMode";
    public static final String setDeliveryVideoClipEnable = "setDeliveryVideoClipEnable";
    public static final String getDeliveryVideoClipEnable = "getDeliveryVideoClipEnable";
    public static final String getDeliveryEmailStatus = "getDeliveryEmailStatus";
    public static final String setDeliveryEmailStatus = "setDeliveryEmailStatus";
    public static final String getMinTriggerTime = "getMinTriggerTime";
    public static final String getQuickResponseList = "getQuickResponseList";
    public static final String setQuickResponseState = "setQuickResponseState";
    public static final String setQuickResponseOff = "setQuickResponseOff";
    public static final String setLocalPassword = "setLocalPassword";
    public static final String setLocalCtrl = "setLocalCtrl";
    public static final String updateLocalCtrl = "updateLocalCtrl";
    public static final String setButtonLed = "setButtonLed";
    public static final String getButtonLed = "getButtonLed";
    public static final String getLed = "getLed";
    public static final String setLed = "setLed";
    public static final String getDayNightMode = "getDayNightMode";
    public static final String getBatteryStatus = "getBatteryStatus";

    /**
     * The superclass constructor runs first, as Java requires, so whatever AbstractSiren does with
     * the broker is finished before the factory is registered. Registration sits in the
     * constructor rather than a static initialiser, so it runs once per constructed camera, and
     * each run passes a newly created CameraRequestFactory.
     */
    public AbstractCamera(MessageBroker messageBroker) {
        super(messageBroker);
        RequestFactory.register(new CameraRequestFactory());
    }

    /**
     * Handler for the getSensitivityLevel case in invoke. It hands the request unchanged to
     * notSupported and returns that result. A subclass that supports reading the level overrides
     * this, and the routing in invoke needs no change.
     */
    @Override
    public IOTResponse<GetSensitivityLevelResponse> getSensitivityLevel(IOTRequest<GetSensitivityLevelRequest> getSensitivityLevelRequestIOTRequest) {
        return notSupported(getSensitivityLevelRequestIOTRequest);
    }

    /**
     * Returns MODULE, the constant "camera"; a subclass that overrides this changes the module
     * name the device reports.
     */
    @Override
    public String getModule() {
        return MODULE;
    }

    /**
     * Dispatches on the request's method string. A null method makes the String switch throw
     * NullPointerException before any case is tried. Each typed cast is unchecked: generics are
     * erased, so the cast cannot fail here, and a payload of the wrong class fails only later,
     * where a handler reads it as its declared request type. For example, a request with method
     * "setChime" selects the first case and returns setChime's response, while a name with no case
     * here is passed to super.invoke.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        // Read once. Case labels are distinct constants, so the order of the cases below has no
        // effect on which one matches.
        String method = request.getMethod();
        switch (method) {
            // Every case returns directly, so no case falls through into the next one. The braces
            // only scope each branch.
            case setChime: {
                return setChime((IOTRequest<SetChimeRequest>) request);
            }
            case getSensitivityLevel: {
                return getSensitivityLevel((IOTRequest<GetSensitivityLevelRequest>) request);
            }
            case getConnectStatus: {
                return getConnectStatus((IOTRequest<GetConnectStatusRequest>) request);
            }
            case setSensitivityLevel: {
                return setSensitivityLevel((IOTRequest<SetSensitivityLevelRequest>) request);
            }
            case setRTCSessionStatus: {
                return setRTCSessionStatus((IOTRequest<SetRTCSessionStatusRequest>) request);
            }
            case getDoorbellCameraSettings: {
                return getDoorbellCameraSettings((IOTRequest<GetDoorbellCameraSettingsRequest>) request);
            }
            case setPersonZendaVex: {
                return setPersonZendaVex((IOTRequest<SetPersonZendaVexRequest>) request);
            }
            case getPersonZendaVex: {
                return getPersonZendaVex((IOTRequest<GetPersonZendaVexRequest>) request);
            }
            case getSoundDetectEnable: {
                return getSoundDetectEnable((IOTRequest<GetSoundDetectEnableRequest>) request);
            }
            case setSoundDetectEnable: {
                return setSoundDetectEnable((IOTRequest<SetSoundDetectEnableRequest>) request);
            }
            case getSoundDetectSensitivity: {
                return getSoundDetectSensitivity((IOTRequest<GetSoundDetectSensitivityRequest>) request);
            }
            case setSoundDetectSensitivity: {
                return setSoundDetectSensitivity((IOTRequest<SetSoundDetectSensitivityRequest>) request);
            }
            case startWiFiScan: {
                return startWiFiScan((IOTRequest<StartWiFiScanRequest>) request);
            }
            // This is the only case that forwards the request without casting it to a typed
            // IOTRequest.
            case getMediaPsk: {
                return getMediaPsk(request);
            }
            case getLampStatus: {
                return getLampStatus((IOTRequest<GetLampStatusRequest>) request);
            }
            case getEnable: {
                return getEnable((IOTRequest<GetEnableRequest>) request);
            }
            case getForceLampState: {
                return getForceLampState((IOTRequest<GetForceLampStateRequest>) request);
            }
            case getMotionZendaVex: {
                return getMotionZendaVex((IOTRequest<GetMotionZendaVexRequest>) request);
            }
            case getForceLampTime: {
                return getForceLampTime((IOTRequest<GetForceLampStateRequest>) request);
            }
            case getOSDTimeEnable: {
                return getOSDTimeEnable((IOTRequest<GetOSDTimeEnableRequest>) request);
            }
            case getOSDLogoEnable: {
                return getOSDLogoEnable((IOTRequest<GetOSDLogoEnableRequest>) request);
            }
            // Routes to getNightVisionAndMotionSetting, whose name does not follow the constant's
            // spelling.
            case getNightVisionModeAndMotionDetectSettings: {
                return getNightVisionAndMotionSetting((IOTRequest<GetNightVisionMotionSettingRequest>) request);
            }
            case getMicConfig: {
                return getMicConfig((IOTRequest<GetMicConfigRequest>) request);
            }
            case getDndEnable: {
                return getDndEnable((IOTRequest<GetDndEnableRequest>) request);
            }
            // The DND rule cases sit among the scheduled-event cases. Their handlers declare
            // scheduled-event response types, as noted on addDndRule, getDndRules, editDndRule and
            // deleteDndRule below.
            case addDndRule: {
                return addDndRule((IOTRequest<AddDndRuleRequest>) request);
            }
            case deleteAllScheduledEvents: {
                return deleteAllScheduledEvents((IOTRequest<DeleteAllScheduledEventsRequest>) request);
            }
            case updateScheduledEvent: {
                return updateScheduledEvent((IOTRequest<UpdateScheduledEventRequest>) request);
            }
            case getDndRules: {
                return getDndRules((IOTRequest<GetDndRulesRequest>) request);
            }
            case createScheduledEvent: {
                return createScheduledEvent((IOTRequest<CreateScheduledEventRequest>) request);
            }
            case deleteScheduledEvent: {
                return deleteScheduledEvent((IOTRequest<DeleteScheduledEventRequest>) request);
            }
            // Renaming the handler only means changing this call, because the wire string stays
            // "getPubIp".
            case getPubIp: {
                return getPubIP((IOTRequest<GetPubIPRequest>) request);
            }
            case getUpnpStatus: {
                return getUpnpStatus((IOTRequest<GetUpnpStatusRequest>) request);
            }
            case getUpnpCommStatus: {
                return getUpnpCommStatus((IOTRequest<GetUpnpCommStatusRequest>) request);
            }
            case getUpnpInfo: {
                return getUpnpInfo((IOTRequest<GetUpnpInfoRequest>) request);
            }
            case getVideoResolution: {
                return getVideoResolution((IOTRequest<GetVideoResolutionRequest>) request);
            }
            case getVideoRotationDegree: {
                return getVideoRotationDegree((IOTRequest<GetVideoRotationDegreeRequest>) request);
            }
            case getVideoChannelQuality: {
                return getVideoChannelQuality((IOTRequest<GetVideoChannelQualityRequest>) request);
            }
            case getVideoLDCAttribute: {
                return getVideoLDCAttribute((IOTRequest<GetVideoLDCAttributeRequest>) request);
            }
            case setPrepareRTCSession: {
                return setPrepareRTCSession((IOTRequest<SetPrepareRTCSessionRequest>) request);
            }
            case setDayNightMode: {
                return setDayNightMode((IOTRequest<SetDayNightModeRequest>) request);
            }
            case setFrameType: {
                return setFrameType((IOTRequest<SetFrameTypeRequest>) request);
            }
            case setVideoResolution: {
                return setVideoResolution((IOTRequest<SetVideoResolutionRequest>) request);
            }
            case setVideoRotationDegree: {
                return setVideoRotationDegree((IOTRequest<SetVideoRotationDegreeRequest>) request);
            }
            case setVideoChannelQuality: {
                return setVideoChannelQuality((IOTRequest<SetVideoChannelQualityRequest>) request);
            }
            case setVideoLDCAttribute: {
                return setVideoLDCAttribute((IOTRequest<SetVideoLDCAttributeRequest>) request);
            }
            case setUpnpInfo: {
                return setUpnpInfo((IOTRequest<SetUpnpInfoRequest>) request);
            }
            case setUpnpCommStatus: {
                return setUpnpCommStatus((IOTRequest<SetUpnpCommStatusRequest>) request);
            }
            case setPrepareRelay: {
                return setPrepareRelay((IOTRequest<SetPrepareRelayRequest>) request);
            }
            case setMinTriggerTime: {
                return setMinTriggerTime((IOTRequest<SetMinTriggerTimeRequest>) request);
            }
            case setForceLampTime: {
                return setForceLampTime((IOTRequest<SetForceLampTimeRequest>) request);
            }
            case setForceLampState: {
                return setForceLampState((IOTRequest<SetForceLampStateRequest>) request);
            }
            case setEnable: {
                return setEnable((IOTRequest<SetEnableRequest>) request);
            }
            case setOSDTimeEnable: {
                return setOSDTimeEnable((IOTRequest<SetOSDTimeEnableRequest>) request);
            }
            case setOSDLogoEnable: {
                return setOSDLogoEnable((IOTRequest<SetOSDLogoEnableRequest>) request);
            }
            case setNightVisionMode: {
                return setNightVisionMode((IOTRequest<SetNightVisionModeRequest>) request);
            }
            case setMicConfig: {
                return setMicConfig((IOTRequest<SetMicConfigRequest>) request);
            }
            case setDndEnable: {
                return setDndEnable((IOTRequest<SetDndEnableRequest>) request);
            }
            case editDndRule: {
                return editDndRule((IOTRequest<EditDndRuleRequest>) request);
            }
            case deleteDndRule: {
                return deleteDndRule((IOTRequest<DeleteDndRuleRequest>) request);
            }
            case setCameraHomeAwayFirstSettings: {
                return setCameraHomeAwayFirstSettings((IOTRequest<SetCameraHomeAwaySettingsFirstRequest>) request);
            }
            case setCameraHomeAwaySecondSettings: {
                return setCameraHomeAwaySecondSettings((IOTRequest<SetCameraHomeAwaySettingsSecondRequest>) request);
            }
            case setSchedule: {
                return setSchedule((IOTRequest<SetScheduleRequest>) request);
            }
            case getSchedule: {
                return getSchedule((IOTRequest<GetScheduleRequest>) request);
            }
            case getPreviewSnapshot: {
                return getPreviewSnapshot((IOTRequest<GetPreviewSnapshotRequest>) request);
            }
            case getSelmeTra: {
                return getSelmeTra((IOTRequest<GetSelmeTraRequest>) request);
            }
            case setSelmeTra: {
                return setSelmeTra((IOTRequest<SetSelmeTraRequest>) request);
            }
            case setClipAudioEnable: {
                return setClipAudioEnable((IOTRequest<SetClipAudioEnableRequest>) request);
            }
            case getClipAudioEnable: {
                return getClipAudioEnable((IOTRequest<GetClipAudioEnableRequest>) request);
            }
            case getMultiCameraSetting: {
                return getMultiCameraSetting((IOTRequest<GetMultiCameraSettingRequest>) request);
            }
            case getNightVisionMode: {
                return getNightVisionMode((IOTRequest<GetNightVisionModeRequest>) request);
            }
            case getOutdoorCameraSettings: {
                return getOutdoorCameraSettings((IOTRequest<GetOutdoorCameraSettingsRequest>) request);
            }
            case setMotionDetectEnable: {
                return setMotionDetectEnable((IOTRequest<SetMotionDetectEnableRequest>) request);
            }
            case getMotionDetectEnable: {
                return getMotionDetectEnable((IOTRequest<GetMotionDetectEnableRequest>) request);
            }
            case getMotionDetectSensitivity: {
                return getMotionDetectSensitivity((IOTRequest<GetMotionDetectSensitivityRequest>) request);
            }
            case setMotionDetectSensitivity: {
                return setMotionDetectSensitivity((IOTRequest<SetMotionDetectSensitivityRequest>) request);
            }
            case setMotionZendaVex: {
                return setMotionZendaVex((IOTRequest<SetMotionZendaVexRequest>) request);
            }
            case setPowerSaveMode: {
                return setPowerSaveMode((IOTRequest<SetPowerSaveModeRequest>) request);
            }
            case getPowerSaveMode: {
                return getPowerSaveMode((IOTRequest<GetPowerSaveModeRequest>) request);
            }
            case setDeliveryVideoClipEnable: {
                return setDeliveryVideoClipEnable((IOTRequest<SetDeliveryVideoClipEnableRequest>) request);
            }
            case getDeliveryVideoClipEnable: {
                return getDeliveryVideoClipEnable((IOTRequest<GetDeliveryVideoClipEnableRequest>) request);
            }
            case setDeliveryEmailStatus: {
                return setDeliveryEmailStatus((IOTRequest<SetDeliveryEmailStatusRequest>) request);
            }
            case getDeliveryEmailStatus: {
                return getDeliveryEmailStatus((IOTRequest<GetDeliveryEmailStatusRequest>) request);
            }
            case getMinTriggerTime: {
                return getMinTriggerTime((IOTRequest<GetMinTriggerTimeRequest>) request);
            }
            case getQuickResponseList: {
                return getQuickResponseList((IOTRequest<GetQuickResponseListRequest>) request);
            }
            case setQuickResponseState: {
                return setQuickResponseState((IOTRequest<SetQuickResponseStateRequest>) request);
            }
            case setQuickResponseOff: {
                return setQuickResponseOff((IOTRequest<SetQuickResponseOffRequest>) request);
            }
            case setLocalPassword: {
                return setLocalPassword((IOTRequest<SetLocalPasswordRequest>) request);
            }
            case setLocalCtrl: {
                return setLocalCtrl((IOTRequest<SetLocalCtrlRequest>) request);
            }
            case updateLocalCtrl: {
                return updateLocalCtrl((IOTRequest<UpdateLocalCtrlRequest>) request);
            }
            case setButtonLed: {
                return setButtonLed((IOTRequest<SetButtonLedRequest>) request);
            }
            case getButtonLed: {
                return getButtonLed((IOTRequest<GetButtonLedRequest>) request);
            }
            case getLed: {
                return getLed((IOTRequest<GetLedRequest>) request);
            }
            case setLed: {
                return setLed((IOTRequest<SetLedRequest>) request);
            }
            case getDayNightMode: {
                return getDayNightMode((IOTRequest<GetDayNightModeRequest>) request);
            }
            // Any name not matched above goes unchanged to AbstractSiren's invoke. This branch is
            // the only path by which a camera's invoke reaches the superclass routing.
            default: {
                return super.invoke(request);
            }
        }
    }

    /**
     * Reached from the setChime case in invoke. It passes the request untouched to notSupported
     * and returns the result as this handler's response. Override it to handle chime settings.
     */
    @Override
    public IOTResponse<SetChimeResponse> setChime(IOTRequest<SetChimeRequest> setChimeRequestIOTRequest) {
        return notSupported(setChimeRequestIOTRequest);
    }

    /**
     * Reached from the getConnectStatus case. This default returns notSupported for the request,
     * so a caller gets no connection status until a subclass overrides it.
     */
    @Override
    public IOTResponse<GetConnectStatusResponse> getConnectStatus(IOTRequest<GetConnectStatusRequest> getConnectStatusRequestIOTRequest) {
        return notSupported(getConnectStatusRequestIOTRequest);
    }

    /**
     * Counterpart of getSensitivityLevel, which is declared next to the constructor. Both default
     * to notSupported, so a subclass that overrides only one of them leaves the other unsupported.
     */
    @Override
    public IOTResponse<SetSensitivityLevelResponse> setSensitivityLevel(IOTRequest<SetSensitivityLevelRequest> setSensitivityLevelRequestIOTRequest) {
        return notSupported(setSensitivityLevelRequestIOTRequest);
    }

    /**
     * Routed separately from setPrepareRTCSession. Overriding one of the two does not enable the
     * other, since each keeps its own notSupported default.
     */
    @Override
    public IOTResponse<SetRTCSessionStatusResponse> setRTCSessionStatus(IOTRequest<SetRTCSessionStatusRequest> setRTCSessionStatusRequestIOTRequest) {
        return notSupported(setRTCSessionStatusRequestIOTRequest);
    }

    /**
     * Its response type is also the declared response of getOutdoorCameraSettings, so a change to
     * GetDoorbellCameraSettingsResponse affects both handlers.
     */
    @Override
    public IOTResponse<GetDoorbellCameraSettingsResponse> getDoorbellCameraSettings(IOTRequest<GetDoorbellCameraSettingsRequest> getDoorbellCameraSettingsRequestIOTRequest) {
        return notSupported(getDoorbellCameraSettingsRequestIOTRequest);
    }

    /**
     * Paired with getPersonZendaVex. Each has its own case in invoke and its own notSupported
     * default here, so a subclass overrides the two separately.
     */
    @Override
    public IOTResponse<SetPersonZendaVexResponse> setPersonZendaVex(IOTRequest<SetPersonZendaVexRequest> setPersonZendaVexRequestIOTRequest) {
        return notSupported(setPersonZendaVexRequestIOTRequest);
    }

    /**
     * Reading counterpart of setPersonZendaVex. It passes the request to notSupported and returns
     * the result.
     */
    @Override
    public IOTResponse<GetPersonZendaVexResponse> getPersonZendaVex(IOTRequest<GetPersonZendaVexRequest> getPersonZendaVexRequestIOTRequest) {
        return notSupported(getPersonZendaVexRequestIOTRequest);
    }

    /**
     * Reached from the getSoundDetectEnable case. This default answers with notSupported and reads
     * nothing from the request itself.
     */
    @Override
    public IOTResponse<GetSoundDetectEnableResponse> getSoundDetectEnable(IOTRequest<GetSoundDetectEnableRequest> getSoundDetectEnableRequestIOTRequest) {
        return notSupported(getSoundDetectEnableRequestIOTRequest);
    }

    /**
     * Setter partner of getSoundDetectEnable. A subclass supporting sound detection would normally
     * override both, since each defaults to notSupported on its own.
     */
    @Override
    public IOTResponse<SetSoundDetectEnableResponse> setSoundDetectEnable(IOTRequest<SetSoundDetectEnableRequest> setSoundDetectEnableRequestIOTRequest) {
        return notSupported(setSoundDetectEnableRequestIOTRequest);
    }

    /**
     * Reached from the getSoundDetectSensitivity case. It hands the request to notSupported and
     * returns that result.
     */
    @Override
    public IOTResponse<GetSoundDetectSensitivityResponse> getSoundDetectSensitivity(IOTRequest<GetSoundDetectSensitivityRequest> getSoundDetectSensitivityRequestIOTRequest) {
        return notSupported(getSoundDetectSensitivityRequestIOTRequest);
    }

    /**
     * Setter partner of getSoundDetectSensitivity. It is separate from the motion and general
     * sensitivity handlers, each of which has its own wire name and default.
     */
    @Override
    public IOTResponse<SetSoundDetectSensitivityResponse> setSoundDetectSensitivity(IOTRequest<SetSoundDetectSensitivityRequest> setSoundDetectSensitivityRequestIOTRequest) {
        return notSupported(setSoundDetectSensitivityRequestIOTRequest);
    }

    /**
     * Reached from the getLampStatus case. It has its own request type, distinct from the
     * force-lamp handlers, and defaults to notSupported.
     */
    @Override
    public IOTResponse<GetLampStatusResponse> getLampStatus(IOTRequest<GetLampStatusRequest> getLampStatusRequestIOTRequest) {
        return notSupported(getLampStatusRequestIOTRequest);
    }

    /**
     * Reached from the generic getEnable wire name, using the camera impl package's
     * GetEnableRequest and GetEnableResponse. This default returns notSupported.
     */
    @Override
    public IOTResponse<GetEnableResponse> getEnable(IOTRequest<GetEnableRequest> getEnableRequestIOTRequest) {
        return notSupported(getEnableRequestIOTRequest);
    }

    /**
     * Reached from the getForceLampState case. It is paired with setForceLampState, and both
     * default to notSupported.
     */
    @Override
    public IOTResponse<GetForceLampStateResponse> getForceLampState(IOTRequest<GetForceLampStateRequest> getForceLampStateRequestIOTRequest) {
        return notSupported(getForceLampStateRequestIOTRequest);
    }

    /**
     * Reading counterpart of setMotionZendaVex, which is declared further down. It hands the
     * request to notSupported.
     */
    @Override
    public IOTResponse<GetMotionZendaVexResponse> getMotionZendaVex(IOTRequest<GetMotionZendaVexRequest> getMotionZendaVexRequestIOTRequest) {
        return notSupported(getMotionZendaVexRequestIOTRequest);
    }

    /**
     * Reached from the getForceLampTime case in invoke. It returns notSupported for the request it
     * is given.
     */
    @Override
    public IOTResponse<GetForceLampTimeResponse> getForceLampTime(IOTRequest<GetForceLampStateRequest> getForceLampTimeRequestIOTRequest) {
        return notSupported(getForceLampTimeRequestIOTRequest);
    }

    /**
     * Reached from the getOSDTimeEnable case. Its setter setOSDTimeEnable is declared further
     * down, and both answer with notSupported by default.
     */
    @Override
    public IOTResponse<GetOSDTimeEnableResponse> getOSDTimeEnable(IOTRequest<GetOSDTimeEnableRequest> getOSDTimeEnableRequestIOTRequest) {
        return notSupported(getOSDTimeEnableRequestIOTRequest);
    }

    /**
     * Reached from the getOSDLogoEnable case. It defaults to notSupported, separately from the OSD
     * time handler.
     */
    @Override
    public IOTResponse<GetOSDLogoEnableResponse> getOSDLogoEnable(IOTRequest<GetOSDLogoEnableRequest> getOSDLogoEnableRequestIOTRequest) {
        return notSupported(getOSDLogoEnableRequestIOTRequest);
    }

    /**
     * Handler for the wire name getNightVisionModeAndMotionDetectSettings. It is distinct from
     * getNightVisionMode, which has its own case, request type and default further down.
     */
    @Override
    public IOTResponse<GetNightVisionMotionSettingResponse> getNightVisionAndMotionSetting(IOTRequest<GetNightVisionMotionSettingRequest> getNightVisionMotionSettingRequestIOTRequest) {
        return notSupported(getNightVisionMotionSettingRequestIOTRequest);
    }

    /**
     * Reached from the getMicConfig case. It is paired with setMicConfig, and each returns
     * notSupported until a subclass overrides it.
     */
    @Override
    public IOTResponse<GetMicConfigResponse> getMicConfig(IOTRequest<GetMicConfigRequest> getMicConfigRequestIOTRequest) {
        return notSupported(getMicConfigRequestIOTRequest);
    }

    /**
     * Reached from the getDndEnable case. It returns notSupported for the request and leaves the
     * DND rule handlers unaffected.
     */
    @Override
    public IOTResponse<GetDndEnableResponse> getDndEnable(IOTRequest<GetDndEnableRequest> getDndEnableRequestIOTRequest) {
        return notSupported(getDndEnableRequestIOTRequest);
    }

    /**
     * Declared to return CreateScheduledEventResponse, the same response type as
     * createScheduledEvent, so an override must build that type when a DND rule is added.
     */
    @Override
    public IOTResponse<CreateScheduledEventResponse> addDndRule(IOTRequest<AddDndRuleRequest> addDndRuleRequestIOTRequest) {
        return notSupported(addDndRuleRequestIOTRequest);
    }

    /**
     * Reached from the deleteAllScheduledEvents case. It uses common-package request and response
     * types and defaults to notSupported.
     */
    @Override
    public IOTResponse<DeleteAllScheduledEventsResponse> deleteAllScheduledEvents(IOTRequest<DeleteAllScheduledEventsRequest> deleteAllScheduledEventsRequestIOTRequest) {
        return notSupported(deleteAllScheduledEventsRequestIOTRequest);
    }

    /**
     * Its response type UpdateScheduledEventResponse is also the declared response of editDndRule.
     * This default returns notSupported.
     */
    @Override
    public IOTResponse<UpdateScheduledEventResponse> updateScheduledEvent(IOTRequest<UpdateScheduledEventRequest> updateScheduledEventRequestIOTRequest) {
        return notSupported(updateScheduledEventRequestIOTRequest);
    }

    /**
     * Declares GetScheduleResponse, the type that getSchedule also returns, while taking the
     * DND-specific GetDndRulesRequest. This default returns notSupported.
     */
    @Override
    public IOTResponse<GetScheduleResponse> getDndRules(IOTRequest<GetDndRulesRequest> getDndRulesRequestIOTRequest) {
        return notSupported(getDndRulesRequestIOTRequest);
    }

    /**
     * Reached from the createScheduledEvent case. It shares its response type with addDndRule and
     * returns notSupported here.
     */
    @Override
    public IOTResponse<CreateScheduledEventResponse> createScheduledEvent(IOTRequest<CreateScheduledEventRequest> createScheduledEventRequestIOTRequest) {
        return notSupported(createScheduledEventRequestIOTRequest);
    }

    /**
     * Its response type DeleteScheduledEventResponse is also the declared response of
     * deleteDndRule. This default answers with notSupported.
     */
    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteScheduledEvent(IOTRequest<DeleteScheduledEventRequest> deleteScheduledEventRequestIOTRequest) {
        return notSupported(deleteScheduledEventRequestIOTRequest);
    }

    /**
     * Reached through the "getPubIp" constant, despite the different capitalisation of this
     * method's name. It returns notSupported.
     */
    @Override
    public IOTResponse<GetPubIPResponse> getPubIP(IOTRequest<GetPubIPRequest> getPubIPRequestIOTRequest) {
        return notSupported(getPubIPRequestIOTRequest);
    }

    /**
     * Reached from the getUpnpStatus case. It has no setter counterpart under that name, and it
     * defaults to notSupported.
     */
    @Override
    public IOTResponse<GetUpnpStatusResponse> getUpnpStatus(IOTRequest<GetUpnpStatusRequest> getUpnpStatusRequestIOTRequest) {
        return notSupported(getUpnpStatusRequestIOTRequest);
    }

    /**
     * Reading counterpart of setUpnpCommStatus. It passes the request to notSupported and returns
     * the result.
     */
    @Override
    public IOTResponse<GetUpnpCommStatusResponse> getUpnpCommStatus(IOTRequest<GetUpnpCommStatusRequest> getUpnpCommStatusRequestIOTRequest) {
        return notSupported(getUpnpCommStatusRequestIOTRequest);
    }

    /**
     * Reading counterpart of setUpnpInfo. It defaults to notSupported, with its own request and
     * response types.
     */
    @Override
    public IOTResponse<GetUpnpInfoResponse> getUpnpInfo(IOTRequest<GetUpnpInfoRequest> getUpnpInfoRequestIOTRequest) {
        return notSupported(getUpnpInfoRequestIOTRequest);
    }

    /**
     * Reached from the getVideoResolution case. It is paired with setVideoResolution, and both
     * default to notSupported.
     */
    @Override
    public IOTResponse<GetVideoResolutionResponse> getVideoResolution(IOTRequest<GetVideoResolutionRequest> getVideoResolutionRequestIOTRequest) {
        return notSupported(getVideoResolutionRequestIOTRequest);
    }

    /**
     * Reached from the getVideoRotationDegree case. It returns notSupported for the request.
     */
    @Override
    public IOTResponse<GetVideoRotationDegreeResponse> getVideoRotationDegree(IOTRequest<GetVideoRotationDegreeRequest> getVideoRotationDegreeRequestIOTRequest) {
        return notSupported(getVideoRotationDegreeRequestIOTRequest);
    }

    /**
     * Reached from the getVideoChannelQuality case. It is paired with setVideoChannelQuality, and
     * both are unsupported until overridden.
     */
    @Override
    public IOTResponse<GetVideoChannelQualityResponse> getVideoChannelQuality(IOTRequest<GetVideoChannelQualityRequest> getVideoChannelQualityRequestIOTRequest) {
        return notSupported(getVideoChannelQualityRequestIOTRequest);
    }

    /**
     * Reached from the getVideoLDCAttribute case. It returns notSupported, separately from its
     * setter.
     */
    @Override
    public IOTResponse<GetVideoLDCAttributeResponse> getVideoLDCAttribute(IOTRequest<GetVideoLDCAttributeRequest> getVideoLDCAttributeRequestIOTRequest) {
        return notSupported(getVideoLDCAttributeRequestIOTRequest);
    }

    /**
     * Reached from the setPrepareRTCSession case. It defaults to notSupported and is independent
     * of setRTCSessionStatus.
     */
    @Override
    public IOTResponse<SetPrepareRTCSessionResponse> setPrepareRTCSession(IOTRequest<SetPrepareRTCSessionRequest> setPrepareRTCSessionRequestIOTRequest) {
        return notSupported(setPrepareRTCSessionRequestIOTRequest);
    }

    /**
     * Setter partner of getDayNightMode, which is declared near the end of the class. Each
     * defaults to notSupported on its own.
     */
    @Override
    public IOTResponse<SetDayNightModeResponse> setDayNightMode(IOTRequest<SetDayNightModeRequest> setDayNightModeRequestIOTRequest) {
        return notSupported(setDayNightModeRequestIOTRequest);
    }

    /**
     * Reached from the setFrameType case. It hands the request to notSupported and returns that
     * result.
     */
    @Override
    public IOTResponse<SetFrameTypeResponse> setFrameType(IOTRequest<SetFrameTypeRequest> setFrameTypeRequestIOTRequest) {
        return notSupported(setFrameTypeRequestIOTRequest);
    }

    /**
     * Setter partner of getVideoResolution. This default returns notSupported.
     */
    @Override
    public IOTResponse<SetVideoResolutionResponse> setVideoResolution(IOTRequest<SetVideoResolutionRequest> setVideoResolutionRequestIOTRequest) {
        return notSupported(setVideoResolutionRequestIOTRequest);
    }

    /**
     * Setter partner of getVideoRotationDegree. It answers with notSupported until a subclass
     * overrides it.
     */
    @Override
    public IOTResponse<SetVideoRotationDegreeResponse> setVideoRotationDegree(IOTRequest<SetVideoRotationDegreeRequest> setVideoRotationDegreeRequestIOTRequest) {
        return notSupported(setVideoRotationDegreeRequestIOTRequest);
    }

    /**
     * Setter partner of getVideoChannelQuality. It returns notSupported for the request.
     */
    @Override
    public IOTResponse<SetVideoChannelQualityResponse> setVideoChannelQuality(IOTRequest<SetVideoChannelQualityRequest> setVideoChannelQualityRequestIOTRequest) {
        return notSupported(setVideoChannelQualityRequestIOTRequest);
    }

    /**
     * Setter partner of getVideoLDCAttribute. It passes the request to notSupported.
     */
    @Override
    public IOTResponse<SetVideoLDCAttributeResponse> setVideoLDCAttribute(IOTRequest<SetVideoLDCAttributeRequest> setVideoLDCAttributeRequestIOTRequest) {
        return notSupported(setVideoLDCAttributeRequestIOTRequest);
    }

    /**
     * Setter partner of getUpnpInfo. It returns notSupported, and the UPnP status handlers keep
     * their own defaults.
     */
    @Override
    public IOTResponse<SetUpnpInfoResponse> setUpnpInfo(IOTRequest<SetUpnpInfoRequest> setUpnpInfoRequestIOTRequest) {
        return notSupported(setUpnpInfoRequestIOTRequest);
    }

    /**
     * Setter partner of getUpnpCommStatus. This default answers with notSupported.
     */
    @Override
    public IOTResponse<SetUpnpCommStatusResponse> setUpnpCommStatus(IOTRequest<SetUpnpCommStatusRequest> setUpnpCommStatusRequestIOTRequest) {
        return notSupported(setUpnpCommStatusRequestIOTRequest);
    }

    /**
     * Reached from the setPrepareRelay case. It returns notSupported for the request and is
     * independent of the RTC session handlers.
     */
    @Override
    public IOTResponse<SetPrepareRelayResponse> setPrepareRelay(IOTRequest<SetPrepareRelayRequest> setPrepareRelayRequestIOTRequest) {
        return notSupported(setPrepareRelayRequestIOTRequest);
    }

    /**
     * Setter partner of getMinTriggerTime, which is declared near the end. Each has its own
     * notSupported default.
     */
    @Override
    public IOTResponse<SetMinTriggerTimeResponse> setMinTriggerTime(IOTRequest<SetMinTriggerTimeRequest> setMinTriggerTimeRequestIOTRequest) {
        return notSupported(setMinTriggerTimeRequestIOTRequest);
    }

    /**
     * Reached from the setForceLampTime case. It defaults to notSupported, separately from
     * getForceLampTime.
     */
    @Override
    public IOTResponse<SetForceLampTimeResponse> setForceLampTime(IOTRequest<SetForceLampTimeRequest> setForceLampTimeRequestIOTRequest) {
        return notSupported(setForceLampTimeRequestIOTRequest);
    }

    /**
     * Setter partner of getForceLampState. It passes the request to notSupported and returns the
     * result.
     */
    @Override
    public IOTResponse<SetForceLampStateResponse> setForceLampState(IOTRequest<SetForceLampStateRequest> setForceLampStateRequestIOTRequest) {
        return notSupported(setForceLampStateRequestIOTRequest);
    }

    /**
     * Setter partner of getEnable. It uses SetEnableRequest and SetEnableResponse and defaults to
     * notSupported.
     */
    @Override
    public IOTResponse<SetEnableResponse> setEnable(IOTRequest<SetEnableRequest> setEnableRequestIOTRequest) {
        return notSupported(setEnableRequestIOTRequest);
    }

    /**
     * Setter partner of getOSDTimeEnable. This default returns notSupported.
     */
    @Override
    public IOTResponse<SetOSDTimeEnableResponse> setOSDTimeEnable(IOTRequest<SetOSDTimeEnableRequest> setOSDTimeEnableRequestIOTRequest) {
        return notSupported(setOSDTimeEnableRequestIOTRequest);
    }

    /**
     * Setter partner of getOSDLogoEnable. It returns notSupported for the request.
     */
    @Override
    public IOTResponse<SetOSDLogoEnableResponse> setOSDLogoEnable(IOTRequest<SetOSDLogoEnableRequest> setOSDLogoEnableRequestIOTRequest) {
        return notSupported(setOSDLogoEnableRequestIOTRequest);
    }

    /**
     * Reached from the setNightVisionMode case. It is paired with getNightVisionMode, not with the
     * combined night-vision-and-motion getter.
     */
    @Override
    public IOTResponse<SetNightVisionModeResponse> setNightVisionMode(IOTRequest<SetNightVisionModeRequest> setNightVisionModeRequestIOTRequest) {
        return notSupported(setNightVisionModeRequestIOTRequest);
    }

    /**
     * Setter partner of getMicConfig. It answers with notSupported until a subclass overrides it.
     */
    @Override
    public IOTResponse<SetMicConfigResponse> setMicConfig(IOTRequest<SetMicConfigRequest> setMicConfigRequestIOTRequest) {
        return notSupported(setMicConfigRequestIOTRequest);
    }

    /**
     * Setter partner of getDndEnable. It is separate from the DND rule handlers, and each returns
     * notSupported.
     */
    @Override
    public IOTResponse<SetDndEnableResponse> setDndEnable(IOTRequest<SetDndEnableRequest> setDndEnableRequestIOTRequest) {
        return notSupported(setDndEnableRequestIOTRequest);
    }

    /**
     * Declared to return UpdateScheduledEventResponse, the same type as updateScheduledEvent, so
     * an override builds that type when a DND rule is edited.
     */
    @Override
    public IOTResponse<UpdateScheduledEventResponse> editDndRule(IOTRequest<EditDndRuleRequest> editDndRuleRequestIOTRequest) {
        return notSupported(editDndRuleRequestIOTRequest);
    }

    /**
     * Declared to return DeleteScheduledEventResponse, the same type as deleteScheduledEvent,
     * while taking DeleteDndRuleRequest. This default returns notSupported.
     */
    @Override
    public IOTResponse<DeleteScheduledEventResponse> deleteDndRule(IOTRequest<DeleteDndRuleRequest> deleteDndRuleRequestIOTRequest) {
        return notSupported(deleteDndRuleRequestIOTRequest);
    }

    /**
     * First of the two home-away settings handlers, with its own request and response types. It
     * returns notSupported.
     */
    @Override
    public IOTResponse<SetCameraHomeAwaySettingsFirstResponse> setCameraHomeAwayFirstSettings(IOTRequest<SetCameraHomeAwaySettingsFirstRequest> setCameraHomeAwaySettingsFirstRequestIOTRequest) {
        return notSupported(setCameraHomeAwaySettingsFirstRequestIOTRequest);
    }

    /**
     * Second home-away settings handler. It is routed independently of the first and defaults to
     * notSupported.
     */
    @Override
    public IOTResponse<SetCameraHomeAwaySettingsSecondResponse> setCameraHomeAwaySecondSettings(IOTRequest<SetCameraHomeAwaySettingsSecondRequest> setCameraHomeAwaySettingsSecondRequestIOTRequest) {
        return notSupported(setCameraHomeAwaySettingsSecondRequestIOTRequest);
    }

    /**
     * Setter partner of getSchedule, using common-package types. This default returns
     * notSupported.
     */
    @Override
    public IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> setScheduleRequestIOTRequest) {
        return notSupported(setScheduleRequestIOTRequest);
    }

    /**
     * Reached from the getSchedule case. Its response type is also the declared response of
     * getDndRules.
     */
    @Override
    public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> getScheduleRequestIOTRequest) {
        return notSupported(getScheduleRequestIOTRequest);
    }

    /**
     * Reached from the getPreviewSnapshot case. It hands the request to notSupported and returns
     * that result.
     */
    @Override
    public IOTResponse<GetPreviewSnapshotResponse> getPreviewSnapshot(IOTRequest<GetPreviewSnapshotRequest> getPreviewSnapshotRequestIOTRequest) {
        return notSupported(getPreviewSnapshotRequestIOTRequest);
    }

    /**
     * Reached from the getSelmeTra case. It is paired with setSelmeTra, and both default to
     * notSupported.
     */
    @Override
    public IOTResponse<GetSelmeTraResponse> getSelmeTra(IOTRequest<GetSelmeTraRequest> getSelmeTraRequestIOTRequest) {
        return notSupported(getSelmeTraRequestIOTRequest);
    }

    /**
     * Setter partner of getSelmeTra. It returns notSupported for the request.
     */
    @Override
    public IOTResponse<SetSelmeTraResponse> setSelmeTra(IOTRequest<SetSelmeTraRequest> setSelmeTraRequestIOTRequest) {
        return notSupported(setSelmeTraRequestIOTRequest);
    }

    /**
     * Setter partner of getClipAudioEnable. This default answers with notSupported.
     */
    @Override
    public IOTResponse<SetClipAudioEnableResponse> setClipAudioEnable(IOTRequest<SetClipAudioEnableRequest> setClipAudioEnableRequestIOTRequest) {
        return notSupported(setClipAudioEnableRequestIOTRequest);
    }

    /**
     * Reached from the getClipAudioEnable case. It returns notSupported, separately from its
     * setter.
     */
    @Override
    public IOTResponse<GetClipAudioEnableResponse> getClipAudioEnable(IOTRequest<GetClipAudioEnableRequest> getClipAudioEnableRequestIOTRequest) {
        return notSupported(getClipAudioEnableRequestIOTRequest);
    }

    /**
     * Reached from the getMultiCameraSetting case. It passes the request to notSupported.
     */
    @Override
    public IOTResponse<GetMultiCameraSettingResponse> getMultiCameraSetting(IOTRequest<GetMultiCameraSettingRequest> getMultiCameraSettingRequestIOTRequest) {
        return notSupported(getMultiCameraSettingRequestIOTRequest);
    }

    /**
     * Reached from the getNightVisionMode case. It is distinct from getNightVisionAndMotionSetting
     * and returns notSupported.
     */
    @Override
    public IOTResponse<GetNightVisionModeResponse> getNightVisionMode(IOTRequest<GetNightVisionModeRequest> getNightVisionModeRequestIOTRequest) {
        return notSupported(getNightVisionModeRequestIOTRequest);
    }

    /**
     * Takes GetOutdoorCameraSettingsRequest but declares GetDoorbellCameraSettingsResponse, the
     * response type of getDoorbellCameraSettings. This default returns notSupported.
     */
    @Override
    public IOTResponse<GetDoorbellCameraSettingsResponse> getOutdoorCameraSettings(IOTRequest<GetOutdoorCameraSettingsRequest> getOutdoorCameraSettingsRequestIOTRequest) {
        return notSupported(getOutdoorCameraSettingsRequestIOTRequest);
    }

    /**
     * Setter partner of getMotionDetectEnable. It defaults to notSupported, separately from sound
     * detection.
     */
    @Override
    public IOTResponse<SetMotionDetectEnableResponse> setMotionDetectEnable(IOTRequest<SetMotionDetectEnableRequest> setMotionDetectEnableRequestIOTRequest) {
        return notSupported(setMotionDetectEnableRequestIOTRequest);
    }

    /**
     * Reached from the getMotionDetectEnable case. It returns notSupported for the request.
     */
    @Override
    public IOTResponse<GetMotionDetectEnableResponse> getMotionDetectEnable(IOTRequest<GetMotionDetectEnableRequest> getMotionDetectEnableRequestIOTRequest) {
        return notSupported(getMotionDetectEnableRequestIOTRequest);
    }

    /**
     * Reached from the getMotionDetectSensitivity case. It is separate from getSensitivityLevel
     * and getSoundDetectSensitivity.
     */
    @Override
    public IOTResponse<GetMotionDetectSensitivityResponse> getMotionDetectSensitivity(IOTRequest<GetMotionDetectSensitivityRequest> getMotionDetectSensitivityRequestIOTRequest) {
        return notSupported(getMotionDetectSensitivityRequestIOTRequest);
    }

    /**
     * Setter partner of getMotionDetectSensitivity. This default answers with notSupported.
     */
    @Override
    public IOTResponse<SetMotionDetectSensitivityResponse> setMotionDetectSensitivity(IOTRequest<SetMotionDetectSensitivityRequest> setMotionDetectSensitivityRequestIOTRequest) {
        return notSupported(setMotionDetectSensitivityRequestIOTRequest);
    }

    /**
     * Setter partner of getMotionZendaVex. It returns notSupported until a subclass overrides it.
     */
    @Override
    public IOTResponse<SetMotionZendaVexResponse> setMotionZendaVex(IOTRequest<SetMotionZendaVexRequest> setMotionZendaVexRequestIOTRequest) {
        return notSupported(setMotionZendaVexRequestIOTRequest);
    }

    /**
     * Reached from the getPowerSaveMode case. It passes the request to notSupported and returns
     * the result.
     */
    @Override
    public IOTResponse<GetPowerSaveModeResponse> getPowerSaveMode(IOTRequest<GetPowerSaveModeRequest> getPowerSaveModeRequestIOTRequest) {
        return notSupported(getPowerSaveModeRequestIOTRequest);
    }

    /**
     * Setter partner of getPowerSaveMode. It defaults to notSupported.
     */
    @Override
    public IOTResponse<SetPowerSaveModeResponse> setPowerSaveMode(IOTRequest<SetPowerSaveModeRequest> setPowerSaveModeRequestIOTRequest) {
        return notSupported(setPowerSaveModeRequestIOTRequest);
    }

    /**
     * Setter partner of getDeliveryVideoClipEnable. It returns notSupported for the request.
     */
    @Override
    public IOTResponse<SetDeliveryVideoClipEnableResponse> setDeliveryVideoClipEnable(IOTRequest<SetDeliveryVideoClipEnableRequest> setDeliveryVideoClipEnableRequestIOTRequest) {
        return notSupported(setDeliveryVideoClipEnableRequestIOTRequest);
    }

    /**
     * Reached from the getDeliveryVideoClipEnable case. This default answers with notSupported.
     */
    @Override
    public IOTResponse<GetDeliveryVideoClipEnableResponse> getDeliveryVideoClipEnable(IOTRequest<GetDeliveryVideoClipEnableRequest> getDeliveryVideoClipEnableRequestIOTRequest) {
        return notSupported(getDeliveryVideoClipEnableRequestIOTRequest);
    }

    /**
     * Setter partner of getDeliveryEmailStatus. It returns notSupported, independent of the
     * delivery video clip handlers.
     */
    @Override
    public IOTResponse<SetDeliveryEmailStatusResponse> setDeliveryEmailStatus(IOTRequest<SetDeliveryEmailStatusRequest> setDeliveryEmailStatusRequestIOTRequest) {
        return notSupported(setDeliveryEmailStatusRequestIOTRequest);
    }

    /**
     * Reached from the getDeliveryEmailStatus case. It hands the request to notSupported.
     */
    @Override
    public IOTResponse<GetDeliveryEmailStatusResponse> getDeliveryEmailStatus(IOTRequest<GetDeliveryEmailStatusRequest> getDeliveryEmailStatusRequestIOTRequest) {
        return notSupported(getDeliveryEmailStatusRequestIOTRequest);
    }

    /**
     * Reading counterpart of setMinTriggerTime. It returns notSupported for the request.
     */
    @Override
    public IOTResponse<GetMinTriggerTimeResponse> getMinTriggerTime(IOTRequest<GetMinTriggerTimeRequest> getMinTriggerTimeRequestIOTRequest) {
        return notSupported(getMinTriggerTimeRequestIOTRequest);
    }

    /**
     * Reached from the getQuickResponseList case. It defaults to notSupported, separately from the
     * two quick-response setters.
     */
    @Override
    public IOTResponse<GetQuickResponseListResponse> getQuickResponseList(IOTRequest<GetQuickResponseListRequest> getQuickResponseListRequestIOTRequest) {
        return notSupported(getQuickResponseListRequestIOTRequest);
    }

    /**
     * Reached from the setQuickResponseState case. It is routed apart from setQuickResponseOff,
     * and each keeps its own default.
     */
    @Override
    public IOTResponse<SetQuickResponseStateResponse> setQuickResponseState(IOTRequest<SetQuickResponseStateRequest> setQuickResponseStateRequestIOTRequest) {
        return notSupported(setQuickResponseStateRequestIOTRequest);
    }

    /**
     * Reached from the setQuickResponseOff case. This default returns notSupported.
     */
    @Override
    public IOTResponse<SetQuickResponseOffResponse> setQuickResponseOff(IOTRequest<SetQuickResponseOffRequest> setQuickResponseOffRequestIOTRequest) {
        return notSupported(setQuickResponseOffRequestIOTRequest);
    }

    /**
     * Reached from the setLocalPassword case. This default does not read the request; it only
     * hands it to notSupported.
     */
    @Override
    public IOTResponse<SetLocalPasswordResponse> setLocalPassword(IOTRequest<SetLocalPasswordRequest> setLocalPasswordRequestIOTRequest) {
        return notSupported(setLocalPasswordRequestIOTRequest);
    }

    /**
     * Reached from the setLocalCtrl case. It is routed separately from updateLocalCtrl, and both
     * default to notSupported.
     */
    @Override
    public IOTResponse<SetLocalCtrlResponse> setLocalCtrl(IOTRequest<SetLocalCtrlRequest> setLocalCtrlRequestIOTRequest) {
        return notSupported(setLocalCtrlRequestIOTRequest);
    }

    /**
     * Reached from the updateLocalCtrl case. It passes the request to notSupported and returns the
     * result.
     */
    @Override
    public IOTResponse<UpdateLocalCtrlResponse> updateLocalCtrl(IOTRequest<UpdateLocalCtrlRequest> updateLocalCtrlRequestIOTRequest) {
        return notSupported(updateLocalCtrlRequestIOTRequest);
    }

    /**
     * Setter partner of getButtonLed, using common-package types. It returns notSupported.
     */
    @Override
    public IOTResponse<SetButtonLedResponse> setButtonLed(IOTRequest<SetButtonLedRequest> setButtonLedRequestIOTRequest) {
        return notSupported(setButtonLedRequestIOTRequest);
    }

    /**
     * Reached from the getButtonLed case. It is separate from the general LED handlers getLed and
     * setLed.
     */
    @Override
    public IOTResponse<GetButtonLedResponse> getButtonLed(IOTRequest<GetButtonLedRequest> getButtonLedRequestIOTRequest) {
        return notSupported(getButtonLedRequestIOTRequest);
    }

    /**
     * Reached from the getLed case. This default answers with notSupported.
     */
    @Override
    public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> getLedRequestIOTRequest) {
        return notSupported(getLedRequestIOTRequest);
    }

    /**
     * Setter partner of getLed. It returns notSupported for the request.
     */
    @Override
    public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> setLedRequestIOTRequest) {
        return notSupported(setLedRequestIOTRequest);
    }

    /**
     * Reached from the getDayNightMode case near the end of invoke. It defaults to notSupported,
     * separately from setDayNightMode.
     */
    @Override
    public IOTResponse<GetDayNightModeResponse> getDayNightMode(IOTRequest<GetDayNightModeRequest> getDayNightModeRequestIOTRequest) {
        return notSupported(getDayNightModeRequestIOTRequest);
    }

    /**
     * Declared with common-package request and response types rather than camera impl ones. It
     * returns notSupported for the request.
     */
    @Override
    public IOTResponse<GetBatteryStatusResponse> getBatteryStatus(IOTRequest<GetBatteryStatusRequest> getBatteryStatusRequestIOTRequest) {
        return notSupported(getBatteryStatusRequestIOTRequest);
    }

    /**
     * Reached from the startWiFiScan case. It uses common-package types and returns notSupported.
     */
    @Override
    public IOTResponse<StartWiFiScanResponse> startWiFiScan(IOTRequest<StartWiFiScanRequest> startWiFiScanRequestIOTRequest) {
        return notSupported(startWiFiScanRequestIOTRequest);
    }

    /**
     * Replaces any inherited siren-configuration behaviour with notSupported for cameras. A call
     * to setSirenConfig on a camera, including one made from superclass code, reaches this
     * override unless a subclass overrides it again.
     */
    @Override
    public IOTResponse<SetSirenConfigResponse> setSirenConfig(IOTRequest<SetSirenConfigRequest> setSirenConfigRequestIOTRequest) {
        return notSupported(setSirenConfigRequestIOTRequest);
    }

    /**
     * Replaces any inherited behaviour for reading the siren configuration with notSupported. A
     * subclass whose device has a siren overrides this again.
     */
    @Override
    public IOTResponse<GetSirenConfigResponse> getSirenConfig(IOTRequest<GetSirenConfigRequest> getSirenConfigRequestIOTRequest) {
        return notSupported(getSirenConfigRequestIOTRequest);
    }

    /**
     * Replaces any inherited behaviour for setting the siren state with notSupported. It is
     * reached through virtual dispatch wherever setSirenState is called on a camera.
     */
    @Override
    public IOTResponse<SetSirenStateResponse> setSirenState(IOTRequest<SetSirenStateRequest> setSirenStateRequestIOTRequest) {
        return notSupported(setSirenStateRequestIOTRequest);
    }

    /**
     * Replaces any inherited behaviour for reading the siren state with notSupported, so every
     * camera answers it that way unless a subclass overrides it.
     */
    @Override
    public IOTResponse<GetSirenStateResponse> getSirenState(IOTRequest<GetSirenStateRequest> getSirenStateRequestIOTRequest) {
        return notSupported(getSirenStateRequestIOTRequest);
    }

    /**
     * The method name lacks the Siren prefix that its request and response types carry. Like the
     * other siren overrides, it answers with notSupported for cameras.
     */
    @Override
    public IOTResponse<SetSirenStateWithDurationResponse> setStateWithDuration(IOTRequest<SetSirenStateWithDurationRequest> setSirenStateWithDurationRequestIOTRequest) {
        return notSupported(setSirenStateWithDurationRequestIOTRequest);
    }

}
