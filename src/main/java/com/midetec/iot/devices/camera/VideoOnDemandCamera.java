/*
 * Declares the video-on-demand operations that a Camera can add, thirty in all. Each takes an
 * IOTRequest around one typed request class and returns an IOTResponse around the matching
 * response class. Seven settings have a getter and a setter: baby-cry and person detection
 * sensitivity level and enable state, CVR status, cloud storage status, and the SdEncConfig. The
 * remaining methods read detection and recording zones, event, SD card and on-demand state, or act
 * on playback through start, pause, download and reset calls, plus a heartbeat call. The interface
 * holds no state and enforces no call order, so any sequencing rule belongs to the implementing
 * class.
 */
package com.midetec.iot.devices.camera;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionEnableRequest;
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionEnableResponse;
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
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableRequest;
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableResponse;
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
import com.midetec.iot.devices.camera.impl.GetSdEncConfigRequest;
import com.midetec.iot.devices.camera.impl.GetSdEncConfigResponse;
import com.midetec.iot.devices.camera.impl.GetVideoOnDemandStatusRequest;
import com.midetec.iot.devices.camera.impl.GetVideoOnDemandStatusResponse;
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
import com.midetec.iot.devices.camera.impl.SetCloudStorageStatusRequest;
import com.midetec.iot.devices.camera.impl.SetCloudStorageStatusResponse;
import com.midetec.iot.devices.camera.impl.SetDownloadPlaybackRequest;
import com.midetec.iot.devices.camera.impl.SetDownloadPlaybackResponse;
import com.midetec.iot.devices.camera.impl.SetFormatSdCardRequest;
import com.midetec.iot.devices.camera.impl.SetFormatSdCardResponse;
import com.midetec.iot.devices.camera.impl.SetPausePlaybackRequest;
import com.midetec.iot.devices.camera.impl.SetPausePlaybackResponse;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableRequest;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableResponse;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionSensitivityLevelResponse;
import com.midetec.iot.devices.camera.impl.SetSdEncConfigRequest;
import com.midetec.iot.devices.camera.impl.SetSdEncConfigResponse;
import com.midetec.iot.devices.camera.impl.SetStartPlaybackRequest;
import com.midetec.iot.devices.camera.impl.SetStartPlaybackResponse;

/**
 * Extends Camera, so an implementing class must also provide Camera's contract, and can stand in
 * wherever a Camera is expected.
 */
public interface VideoOnDemandCamera extends Camera {
    /**
     * The sensitivity-level getter and setter use separate classes,
     * GetBabyCryDetectionSensitivityLevelRequest and SetBabyCryDetectionSensitivityLevelRequest,
     * so a field added to one does not appear in the other.
     */
    IOTResponse<GetBabyCryDetectionSensitivityLevelResponse> getBabyCryDetectionSensitivityLevel(IOTRequest<GetBabyCryDetectionSensitivityLevelRequest> iotRequest);

    /**
     * Named Status, but it carries GetBabyCryDetectionEnableRequest and
     * GetBabyCryDetectionEnableResponse. The same holds for setBabyCryDetectionStatus,
     * getPersonDetectionStatus and setPersonDetectionStatus, so trace these methods by the Enable
     * type names.
     */
    IOTResponse<GetBabyCryDetectionEnableResponse> getBabyCryDetectionStatus(IOTRequest<GetBabyCryDetectionEnableRequest> iotRequest);

    /**
     * CVR status and cloud storage status each have a getter here and a setter further down, every
     * one with its own request and response pair.
     */
    IOTResponse<GetCVRStatusResponse> getCVRStatus(IOTRequest<GetCVRStatusRequest> iotRequest);

    IOTResponse<GetCloudStorageStatusResponse> getCloudStorageStatus(IOTRequest<GetCloudStorageStatusRequest> iotRequest);

    /**
     * getDetectEventState is read-only in this interface; no setter takes a DetectEventState type.
     */
    IOTResponse<GetDetectEventStateResponse> getDetectEventState(IOTRequest<GetDetectEventStateRequest> iotRequest);

    /**
     * Detect zones and record zones are each queried in three forms (Brief, List and Range), which
     * gives six read-only methods. Each form has its own request class, so the three queries
     * cannot share a payload type.
     */
    IOTResponse<GetDetectZoneBriefResponse> getDetectZoneBrief(IOTRequest<GetDetectZoneBriefRequest> iotRequest);

    IOTResponse<GetDetectZoneListResponse> getDetectZoneList(IOTRequest<GetDetectZoneListRequest> iotRequest);

    IOTResponse<GetDetectZoneRangeResponse> getDetectZoneRange(IOTRequest<GetDetectZoneRangeRequest> iotRequest);

    IOTResponse<GetPersonDetectionSensitivityLevelResponse> getPersonDetectionSensitivityLevel(IOTRequest<GetPersonDetectionSensitivityLevelRequest> iotRequest);

    IOTResponse<GetPersonDetectionEnableResponse> getPersonDetectionStatus(IOTRequest<GetPersonDetectionEnableRequest> iotRequest);

    /**
     * getPlaybackInfo is the only playback method that reads; the other playback methods are set
     * or reset calls.
     */
    IOTResponse<GetPlaybackInfoResponse> getPlaybackInfo(IOTRequest<GetPlaybackInfoRequest> iotRequest);

    IOTResponse<GetRecordZoneBriefResponse> getRecordZoneBrief(IOTRequest<GetRecordZoneBriefRequest> iotRequest);

    IOTResponse<GetRecordZoneListResponse> getRecordZoneList(IOTRequest<GetRecordZoneListRequest> iotRequest);

    IOTResponse<GetRecordZoneRangeResponse> getRecordZoneRange(IOTRequest<GetRecordZoneRangeRequest> iotRequest);

    /**
     * The SD card methods are getSdCardState, the getSdEncConfig and setSdEncConfig pair, and
     * setFormatSdCard, each with distinct request types.
     */
    IOTResponse<GetSdCardStateResponse> getSdCardState(IOTRequest<GetSdCardStateRequest> iotRequest);

    IOTResponse<GetSdEncConfigResponse> getSdEncConfig(IOTRequest<GetSdEncConfigRequest> iotRequest);

    /**
     * getVideoOnDemandStatus has no setter counterpart in this interface.
     */
    IOTResponse<GetVideoOnDemandStatusResponse> getVideoOnDemandStatus(IOTRequest<GetVideoOnDemandStatusRequest> iotRequest);

    /**
     * Like every method here, this returns an IOTResponse. The interface itself does not show
     * whether a reset must come before or after any other playback call.
     */
    IOTResponse<ResetPlaybackConnectionResponse> resetPlaybackConnection(IOTRequest<ResetPlaybackConnectionRequest> iotRequest);

    /**
     * sendHeartbeat is a single call with its own request type. How often it is sent is decided by
     * the caller, because the interface keeps no timer or state.
     */
    IOTResponse<SendHeartbeatResponse> sendHeartbeat(IOTRequest<SendHeartbeatRequest> iotRequest);

    /**
     * The setters from here down mirror the getters above where a pair exists. Setting a value and
     * reading it back needs two calls with two different request classes.
     */
    IOTResponse<SetBabyCryDetectionSensitivityLevelResponse> setBabyCryDetectionSensitivityLevel(IOTRequest<SetBabyCryDetectionSensitivityLevelRequest> iotRequest);

    IOTResponse<SetBabyCryDetectionEnableResponse> setBabyCryDetectionStatus(IOTRequest<SetBabyCryDetectionEnableRequest> iotRequest);

    IOTResponse<SetCVRStatusResponse> setCVRStatus(IOTRequest<SetCVRStatusRequest> iotRequest);

    IOTResponse<SetCloudStorageStatusResponse> setCloudStorageStatus(IOTRequest<SetCloudStorageStatusRequest> iotRequest);

    /**
     * setDownloadPlayback and setStartPlayback take separate request classes, so download and live
     * playback parameters are defined independently.
     */
    IOTResponse<SetDownloadPlaybackResponse> setDownloadPlayback(IOTRequest<SetDownloadPlaybackRequest> iotRequest);

    /**
     * setFormatSdCard is one call with no separate confirm method in this interface. Any parameter
     * it needs must travel in SetFormatSdCardRequest.
     */
    IOTResponse<SetFormatSdCardResponse> setFormatSdCard(IOTRequest<SetFormatSdCardRequest> iotRequest);

    /**
     * setPausePlayback is independent of setStartPlayback at the type level. Nothing in the
     * signatures ties a pause request to an earlier start.
     */
    IOTResponse<SetPausePlaybackResponse> setPausePlayback(IOTRequest<SetPausePlaybackRequest> iotRequest);

    IOTResponse<SetPersonDetectionSensitivityLevelResponse> setPersonDetectionSensitivityLevel(IOTRequest<SetPersonDetectionSensitivityLevelRequest> iotRequest);

    IOTResponse<SetPersonDetectionEnableResponse> setPersonDetectionStatus(IOTRequest<SetPersonDetectionEnableRequest> iotRequest);

    /**
     * setSdEncConfig pairs with getSdEncConfig. The two use different request and response
     * classes, so changes to the config shape must be made in both.
     */
    IOTResponse<SetSdEncConfigResponse> setSdEncConfig(IOTRequest<SetSdEncConfigRequest> iotRequest);

    IOTResponse<SetStartPlaybackResponse> setStartPlayback(IOTRequest<SetStartPlaybackRequest> iotRequest);
}
