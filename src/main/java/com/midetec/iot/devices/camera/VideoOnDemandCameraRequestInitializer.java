/*
 * Registers camera commands for SD card, recorded and detected zone queries, playback control,
 * heartbeat, cloud storage and CVR status. Each command string is paired with one request class
 * and one response class. initialize fills two maps the caller passes in, using identical keys, so
 * one command name can be looked up in either map to find its paired class. The class keeps no
 * state of its own, and all results live in the caller's maps.
 */
package com.midetec.iot.devices.camera;

import com.midetec.iot.common.Request;
import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.impl.GetCVRStatusRequest;
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse;
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusRequest;
import com.midetec.iot.devices.camera.impl.GetCloudStorageStatusResponse;
import com.midetec.iot.devices.camera.impl.GetDetectZoneBriefRequest;
import com.midetec.iot.devices.camera.impl.GetDetectZoneListRequest;
import com.midetec.iot.devices.camera.impl.GetDetectZoneListResponse;
import com.midetec.iot.devices.camera.impl.GetDetectZoneRangeRequest;
import com.midetec.iot.devices.camera.impl.GetDetectZoneRangeResponse;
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
import com.midetec.iot.devices.camera.impl.SetStartPlaybackRequest;
import com.midetec.iot.devices.camera.impl.SetStartPlaybackResponse;

import java.util.Map;

/**
 * Implements CameraRequestInitializer, and since the class has no fields one instance can be
 * reused for any number of map pairs.
 */
public class VideoOnDemandCameraRequestInitializer implements CameraRequestInitializer {
    /**
     * Adds every pair with Map.put, so a key already present in either map is overwritten by the
     * class given here, and calling this twice leaves the maps as they were after the first call.
     * Both maps must accept puts, because an unmodifiable map throws UnsupportedOperationException
     * on the first entry. Nothing is removed, so entries added by other code survive unless they
     * share a key.
     */
    @Override
    public void initialize(Map<String, Class<? extends Request>> requestMap, Map<String, Class<? extends Response>> responseMap) {

        // Each pair below puts the request class and the response class under the same string,
        // which keeps the two maps aligned key for key; adding a command to only one map would
        // leave a lookup of that key in the other map finding nothing.
        requestMap.put("getSdCardState", GetSdCardStateRequest.class);
        responseMap.put("getSdCardState", GetSdCardStateResponse.class);

        requestMap.put("setFormatSdCard", SetFormatSdCardRequest.class);
        responseMap.put("setFormatSdCard", SetFormatSdCardResponse.class);

        // Three lookups on recorded zones are registered as range, brief and list variants, each
        // with its own request and response type.
        requestMap.put("getRecordZoneRange", GetRecordZoneRangeRequest.class);
        responseMap.put("getRecordZoneRange", GetRecordZoneRangeResponse.class);

        requestMap.put("getRecordZoneBrief", GetRecordZoneBriefRequest.class);
        responseMap.put("getRecordZoneBrief", GetRecordZoneBriefResponse.class);

        requestMap.put("getRecordZoneList", GetRecordZoneListRequest.class);
        responseMap.put("getRecordZoneList", GetRecordZoneListResponse.class);

        requestMap.put("getDetectZoneRange", GetDetectZoneRangeRequest.class);
        responseMap.put("getDetectZoneRange", GetDetectZoneRangeResponse.class);

        requestMap.put("getDetectZoneBrief", GetDetectZoneBriefRequest.class);
        responseMap.put("getDetectZoneBrief", GetDetectZoneRangeResponse.class);

        requestMap.put("getDetectZoneList", GetDetectZoneListRequest.class);
        responseMap.put("getDetectZoneList", GetDetectZoneListResponse.class);

        // Playback commands follow, with the heartbeat and reset entries among them; keys are
        // matched as exact strings, so a caller must use these spellings as written.
        requestMap.put("setStartPlayback", SetStartPlaybackRequest.class);
        responseMap.put("setStartPlayback", SetStartPlaybackResponse.class);

        requestMap.put("setPausePlayback", SetPausePlaybackRequest.class);
        responseMap.put("setPausePlayback", SetPausePlaybackResponse.class);

        requestMap.put("sendHeartbeat", SendHeartbeatRequest.class);
        responseMap.put("sendHeartbeat", SendHeartbeatResponse.class);

        requestMap.put("setDownloadPlayback", SetDownloadPlaybackRequest.class);
        responseMap.put("setDownloadPlayback", SetDownloadPlaybackResponse.class);

        requestMap.put("resetPlaybackPlayback", ResetPlaybackConnectionRequest.class);
        responseMap.put("resetPlaybackPlayback", ResetPlaybackConnectionResponse.class);

        requestMap.put("getVideoOnDemandStatus", GetVideoOnDemandStatusRequest.class);
        responseMap.put("getVideoOnDemandStatus", GetVideoOnDemandStatusResponse.class);

        // Cloud storage and CVR status each come as a get and set pair, with separate classes for
        // each direction.
        requestMap.put("getCloudStorageStatus", GetCloudStorageStatusRequest.class);
        responseMap.put("getCloudStorageStatus", GetCloudStorageStatusResponse.class);

        requestMap.put("setCloudStorageStatus", SetCloudStorageStatusRequest.class);
        responseMap.put("setCloudStorageStatus", SetCloudStorageStatusResponse.class);

        requestMap.put("getCVRStatus", GetCVRStatusRequest.class);
        responseMap.put("getCVRStatus", GetCVRStatusResponse.class);

        requestMap.put("setCVRStatus", SetCVRStatusRequest.class);
        responseMap.put("setCVRStatus", SetCVRStatusResponse.class);
    }
}
