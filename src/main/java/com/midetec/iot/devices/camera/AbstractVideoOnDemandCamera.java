/*
 * Gives every camera operation a default handler that returns the inherited notSupported result,
 * and routes an incoming request to one of those handlers by the method string it carries. A
 * concrete camera subclass overrides only the handlers it supports. Because invoke calls the
 * handlers virtually, an override takes effect without any change to the dispatcher. The public
 * string constants are the names matched in invoke, getModule reports "camera", and the broker
 * passes straight through to AbstractSiren.
 */
package com.midetec.iot.devices.camera;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.GetCVRStatusRequest;
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse;
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusRequest;
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse;
import com.midetec.iot.devices.camera.impl.GetDetectEventStateRequest;
import com.midetec.iot.devices.camera.impl.GetDetectEventStateResponse;
import com.midetec.iot.devices.camera.impl.GetDetectZoneBriefRequest;
import com.midetec.iot.devices.camera.impl.GetDetectZoneBriefResponse;
import com.midetec.iot.devices.camera.impl.GetDetectZoneListRequest;
import com.midetec.iot.devices.camera.impl.GetDetectZoneListResponse;
import com.midetec.iot.devices.camera.impl.GetDetectZoneRangeRequest;
import com.midetec.iot.devices.camera.impl.GetDetectZoneRangeResponse;
import com.midetec.iot.devices.camera.impl.GetPersonDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.GetPersonDetectionSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.GetPlaybackInfoRequest;
import com.midetec.iot.devices.camera.impl.GetPlaybackInfoResponse;
import com.midetec.iot.devices.camera.impl.GetRecordZoneBriefRequest;
import com.midetec.iot.devices.camera.impl.GetRecordZoneBriefResponse;
import com.midetec.iot.devices.camera.impl.GetRecordZoneListRequest;
import com.midetec.iot.devices.camera.impl.GetRecordZoneListResponse;
import com.midetec.iot.devices.camera.impl.GetRecordZoneRangeRequest;
import com.midetec.iot.devices.camera.impl.GetRecordZoneRangeResponse;
import com.midetec.iot.devices.camera.impl.GetSdCardStateRequest;
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse;
import com.midetec.iot.devices.camera.impl.GetVideoOnDemandStatusRequest;
import com.midetec.iot.devices.camera.impl.GetVideoOnDemandStatusResponse;
import com.midetec.iot.devices.camera.impl.ResetPlaybackConnectionRequest;
import com.midetec.iot.devices.camera.impl.ResetPlaybackConnectionResponse;
import com.midetec.iot.devices.camera.impl.SendHeartbeatRequest;
import com.midetec.iot.devices.camera.impl.SendHeartbeatResponse;
import com.midetec.iot.devices.camera.impl.SetBabyCryDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetBabyCryDetectionSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.SetCVRStatusRequest;
import com.midetec.iot.devices.camera.impl.SetCVRStatusResponse;
import com.midetec.iot.devices.camera.impl.SetCloudStorageStatusRequest;
import com.midetec.iot.devices.camera.impl.SetCloudStorageStatusResponse;
import com.midetec.iot.devices.camera.impl.SetDownloadPlaybackRequest;
import com.midetec.iot.devices.camera.impl.SetDownloadPlaybackResponse;
import com.midetec.iot.devices.camera.impl.SetFormatSdCardRequest;
import com.midetec.iot.devices.camera.impl.SetFormatSdCardResponse;
import com.midetec.iot.devices.camera.impl.SetPausePlaybackRequest;
import com.midetec.iot.devices.camera.impl.SetPausePlaybackResponse;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.SetStartPlaybackRequest;
import com.midetec.iot.devices.camera.impl.SetStartPlaybackResponse;
import com.midetec.iot.devices.siren.AbstractSiren;
import com.midetec.iot.messagebroker.MessageBroker;

/**
 * The siren behaviour and the notSupported helper come from AbstractSiren, and the camera
 * operations come from VideoOnDemandCamera. This class keeps no instance state of its own, so
 * every handler's result depends only on the request and on what subclasses or supertypes provide.
 */
public abstract class AbstractVideoOnDemandCamera extends AbstractSiren implements VideoOnDemandCamera {

    /**
     * Returned by getModule. It names the group these operations belong to and is separate from
     * the per-operation method names below.
     */
    public static final String MODULE = "camera";
    /**
     * Each constant below is the exact string compared with request.getMethod() in invoke.
     * Changing a value changes which incoming requests reach a handler. Giving two constants the
     * same value would not compile, because they would become duplicate case labels in the switch.
     */
    public static final String setFormatSdCard = "setFormatSdCard";
    public static final String getSdCardState = "getSdCardState";
    public static final String getCVRStatus = "getCVRStatus";
    public static final String setCVRStatus = "setCVRStatus";
    /**
     * No handler for the two SD card encryption names is declared in this class. invoke sends them
     * to setSdEncConfig and getSdEncConfig, which must therefore be declared by a supertype or the
     * interface.
     */
    public static final String setSdCardEncryptConfig = "setSdCardEncryptConfig";
    public static final String getSdCardEncryptConfig = "getSdCardEncryptConfig";
    public static final String getCloudStorageStatus = "getCloudStorageStatus";
    public static final String setCloudStorageStatus = "setCloudStorageStatus";
    public static final String getVideoOnDemandStatus = "getVideoOnDemandStatus";
    public static final String setPausePlayback = "setPausePlayback";
    public static final String setStartPlayback = "setStartPlayback";
    public static final String setDownloadPlayback = "setDownloadPlayback";
    public static final String getPlaybackInfo = "getPlaybackInfo";
    /**
     * This name is used as it stands. invoke maps it to resetPlaybackConnection, so the request
     * string and the Java method it reaches do not share a name.
     */
    public static final String resetPlaybackPlayback = "resetPlaybackPlayback";
    public static final String getRecordZoneList = "getRecordZoneList";
    public static final String getRecordZoneBrief = "getRecordZoneBrief";
    public static final String getRecordZoneRange = "getRecordZoneRange";
    public static final String sendHeartbeat = "sendHeartbeat";
    public static final String getDetectZoneBrief = "getDetectZoneBrief";
    public static final String getDetectZoneList = "getDetectZoneList";
    public static final String getDetectZoneRange = "getDetectZoneRange";
    public static final String getDetectEventState = "getDetectEventState";
    /**
     * The four names ending in Enable map in invoke to the getters and setters ending in Status
     * for person and baby-cry detection. Those methods are not overridden here, so their behaviour
     * comes from a supertype.
     */
    public static final String getPersonDetectionEnable = "getPersonDetectionEnable";
    public static final String setPersonDetectionEnable = "setPersonDetectionEnable";
    public static final String getPersonDetectionSensitivityLevel = "getPersonDetectionSensitivityLevel";
    public static final String setPersonDetectionSensitivityLevel = "setPersonDetectionSensitivityLevel";
    public static final String getBabyCryDetectionEnable = "getBabyCryDetectionEnable";
    public static final String setBabyCryDetectionEnable = "setBabyCryDetectionEnable";
    public static final String getBabyCryDetectionSensitivityLevel = "getBabyCryDetectionSensitivityLevel";
    public static final String setBabyCryDetectionSensitivityLevel = "setBabyCryDetectionSensitivityLevel";

    /**
     * The broker is handed unchanged to the AbstractSiren constructor. Nothing else is set up
     * here, so a subclass needs only this call before its own initialisation.
     */
    public AbstractVideoOnDemandCamera(MessageBroker broker) {
        super(broker);
    }

    /**
     * Applies to every subclass unless one overrides it. The value is fixed at compile time
     * through MODULE.
     */
    @Override
    public String getModule() {
        return MODULE;
    }

    /**
     * Default for formatting the SD card. The request goes to the inherited notSupported helper,
     * and that helper's result is returned unchanged. A subclass that can format overrides this
     * method, and invoke then reaches the override.
     */
    @Override
    public IOTResponse<SetFormatSdCardResponse> setFormatSdCard(IOTRequest<SetFormatSdCardRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetSdCardStateResponse> getSdCardState(IOTRequest<GetSdCardStateRequest> request){
        return notSupported(request);
    }

    /**
     * The CVR getter and setter are independent overrides, so a subclass may support reading the
     * status while writes still fall back to notSupported.
     */
    @Override
    public IOTResponse<GetCVRStatusResponse> getCVRStatus(IOTRequest<GetCVRStatusRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetCVRStatusResponse> setCVRStatus(IOTRequest<SetCVRStatusRequest> request){
        return notSupported(request);
    }

    /**
     * Cloud storage status follows the same default. Each of these handlers is chosen only by the
     * method string, and it passes its request through untouched.
     */
    @Override
    public IOTResponse<GetCloudStorageStatusResponse> getCloudStorageStatus(IOTRequest<GetCloudStorageStatusRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetCloudStorageStatusResponse> setCloudStorageStatus(IOTRequest<SetCloudStorageStatusRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetVideoOnDemandStatusResponse> getVideoOnDemandStatus(IOTRequest<GetVideoOnDemandStatusRequest> request){
        return notSupported(request);
    }

    /**
     * Starting, downloading and pausing playback are separate overrides. A subclass can support
     * one without the others, since each falls back to notSupported on its own.
     */
    @Override
    public IOTResponse<SetStartPlaybackResponse> setStartPlayback(IOTRequest<SetStartPlaybackRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetDownloadPlaybackResponse> setDownloadPlayback(IOTRequest<SetDownloadPlaybackRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetPausePlaybackResponse> setPausePlayback(IOTRequest<SetPausePlaybackRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetPlaybackInfoResponse> getPlaybackInfo(IOTRequest<GetPlaybackInfoRequest> request){
        return notSupported(request);
    }

    /**
     * Requests reach this handler under the name resetPlaybackPlayback, not under a string
     * matching this method's name.
     */
    @Override
    public IOTResponse<ResetPlaybackConnectionResponse> resetPlaybackConnection(IOTRequest<ResetPlaybackConnectionRequest> request){
        return notSupported(request);
    }

    /**
     * The three record-zone queries (list, brief, range) default independently. Overriding one
     * leaves the other two answering with notSupported.
     */
    @Override
    public IOTResponse<GetRecordZoneListResponse> getRecordZoneList(IOTRequest<GetRecordZoneListRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetRecordZoneBriefResponse> getRecordZoneBrief(IOTRequest<GetRecordZoneBriefRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetRecordZoneRangeResponse> getRecordZoneRange(IOTRequest<GetRecordZoneRangeRequest> request){
        return notSupported(request);
    }

    /**
     * Heartbeat requests answer with notSupported like every other operation here until a subclass
     * overrides this method.
     */
    @Override
    public IOTResponse<SendHeartbeatResponse> sendHeartbeat(IOTRequest<SendHeartbeatRequest> request){
        return notSupported(request);
    }

    /**
     * The detect-zone queries mirror the record-zone ones, with the same independent defaults.
     */
    @Override
    public IOTResponse<GetDetectZoneBriefResponse> getDetectZoneBrief(IOTRequest<GetDetectZoneBriefRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetDetectZoneListResponse> getDetectZoneList(IOTRequest<GetDetectZoneListRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetDetectZoneRangeResponse> getDetectZoneRange(IOTRequest<GetDetectZoneRangeRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetDetectEventStateResponse> getDetectEventState(IOTRequest<GetDetectEventStateRequest> request){
        return notSupported(request);
    }

    /**
     * Only the sensitivity level for person detection is declared here. Turning detection on or
     * off goes through getPersonDetectionStatus and setPersonDetectionStatus from a supertype.
     */
    @Override
    public IOTResponse<GetPersonDetectionSensitivityLevelResponse> getPersonDetectionSensitivityLevel(IOTRequest<GetPersonDetectionSensitivityLevelRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetPersonDetectionSensitivityLevelResponse> setPersonDetectionSensitivityLevel(IOTRequest<SetPersonDetectionSensitivityLevelRequest> request){
        return notSupported(request);
    }

    /**
     * The baby-cry sensitivity handlers are split from enable and disable in the same way as the
     * person-detection handlers above.
     */
    @Override
    public IOTResponse<GetBabyCryDetectionSensitivityLevelResponse> getBabyCryDetectionSensitivityLevel(IOTRequest<GetBabyCryDetectionSensitivityLevelRequest> request){
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetBabyCryDetectionSensitivityLevelResponse> setBabyCryDetectionSensitivityLevel(IOTRequest<SetBabyCryDetectionSensitivityLevelRequest> request){
        return notSupported(request);
    }


    // Dispatches a request to the handler named by its method; unknown methods yield null.
    @Override
    public IOTResponse invoke(IOTRequest request) {
        // getMethod() must not return null here, because a Java switch on a null String throws
        // NullPointerException before any case is tried.
        String method = request.getMethod();
        // The parameter is a raw IOTRequest, so passing it to the typed handlers compiles with
        // only an unchecked warning. Nothing here checks that the payload matches the handler's
        // request type; a mismatch would show up only when the payload is used as that type.
        switch (method) {
            // Each case returns directly, so no case falls through into the next and the order of
            // the cases has no effect on the result.
            case setFormatSdCard: {
                return setFormatSdCard(request);
            }
            case getSdCardState: {
                return getSdCardState(request);
            }
            case getCVRStatus: {
                return getCVRStatus(request);
            }
            case setCVRStatus: {
                return setCVRStatus(request);
            }
            // Example: a request whose method is "setSdCardEncryptConfig" lands here and is sent
            // to setSdEncConfig, whose name differs from the request string.
            case setSdCardEncryptConfig: {
                return setSdEncConfig(request);
            }
            case getSdCardEncryptConfig: {
                return getSdEncConfig(request);
            }
            case getCloudStorageStatus: {
                return getCloudStorageStatus(request);
            }
            case setCloudStorageStatus: {
                return setCloudStorageStatus(request);
            }
            case getVideoOnDemandStatus: {
                return getVideoOnDemandStatus(request);
            }
            case setPausePlayback:{
                return setPausePlayback(request);
            }
            case setStartPlayback:{
                return setStartPlayback(request);
            }
            case setDownloadPlayback:{
                return setDownloadPlayback(request);
            }
            case getPlaybackInfo:{
                return getPlaybackInfo(request);
            }
            // The resetPlaybackPlayback constant is matched here, and the request goes to
            // resetPlaybackConnection.
            case resetPlaybackPlayback:{
                return resetPlaybackConnection(request);
            }
            case getRecordZoneList:{
                return getRecordZoneList(request);
            }
            case getRecordZoneBrief:{
                return getRecordZoneBrief(request);
            }
            case getRecordZoneRange:{
                return getRecordZoneRange(request);
            }
            // Example: a request with method "sendHeartbeat" reaches sendHeartbeat above, which by
            // default returns notSupported(request).
            case sendHeartbeat:{
                return sendHeartbeat(request);
            }
            case getDetectZoneBrief:{
                return getDetectZoneBrief(request);
            }
            case getDetectZoneList:{
                return getDetectZoneList(request);
            }
            case getDetectZoneRange:{
                return getDetectZoneRange(request);
            }
            case getDetectEventState:{
                return getDetectEventState(request);
            }
            // Example: "getPersonDetectionEnable" is dispatched to getPersonDetectionStatus. The
            // request string and the method name differ, so renaming either one alone breaks this
            // mapping.
            case getPersonDetectionEnable:{
                return getPersonDetectionStatus(request);
            }
            case setPersonDetectionEnable:{
                return setPersonDetectionStatus(request);
            }
            case getPersonDetectionSensitivityLevel:{
                return getPersonDetectionSensitivityLevel(request);
            }
            case setPersonDetectionSensitivityLevel:{
                return setPersonDetectionSensitivityLevel(request);
            }
            // The baby-cry enable names are mapped the same way, to getBabyCryDetectionStatus and
            // setBabyCryDetectionStatus.
            case getBabyCryDetectionEnable:{
                return getBabyCryDetectionStatus(request);
            }
            case setBabyCryDetectionEnable:{
                return setBabyCryDetectionStatus(request);
            }
            case getBabyCryDetectionSensitivityLevel:{
                return getBabyCryDetectionSensitivityLevel(request);
            }
            case setBabyCryDetectionSensitivityLevel:{
                return setBabyCryDetectionSensitivityLevel(request);
            }
        }
        // Reached when no constant matches, for example "GetSdCardState", because the String
        // switch compares with equals and is case-sensitive. This override never calls
        // super.invoke, so a name handled only by AbstractSiren also ends here and returns null.
        return null;
    }

}
