/*
 * Composite response that groups eleven IOTResponse parts, covering CVR status, clip audio, cloud
 * storage, day/night mode, force lamp time, LED, pan-tilt tracking, SD card, siren config and
 * video rotation among others. Each part has a getter and setter with a doubled Get prefix, for
 * example getGetSirenConfigResponse. All parts start null and are set one at a time, so any subset
 * may be present. Compared with the multi-camera settings response, it drops the button LED part
 * and adds the siren config part; the other ten fields match by name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;

public class GetOutdoorCameraSettingsResponse extends Response {

    private IOTResponse getCVRStatusResponse;
    private IOTResponse getClipAudioEnableResponse;
    private IOTResponse getCloudStorageStatusResponse;
    private IOTResponse getDayNightModeResponse;
    private IOTResponse getEnableResponse;
    private IOTResponse getForceLampTimeResponse;
    private IOTResponse getLedResponse;
    private IOTResponse getPanTiltMotionTrackingEnabledResponse;
    private IOTResponse getSdCardStateResponse;
    /**
     * The siren config part appears only in this composite of the two shown, so code that handles
     * both composites has to treat it as possibly missing.
     */
    private IOTResponse getSirenConfigResponse;
    private IOTResponse getVideoRotationDegreeResponse;

    /**
     * Getters hand back the stored reference as is, with no copying or null check, so an unset
     * part reads as null.
     */
    public IOTResponse getGetCVRStatusResponse() {
        return getCVRStatusResponse;
    }

    public IOTResponse getGetClipAudioEnableResponse() {
        return getClipAudioEnableResponse;
    }

    public IOTResponse getGetCloudStorageStatusResponse() {
        return getCloudStorageStatusResponse;
    }

    public IOTResponse getGetDayNightModeResponse() {
        return getDayNightModeResponse;
    }

    public IOTResponse getGetEnableResponse() {
        return getEnableResponse;
    }

    public IOTResponse getGetForceLampTimeResponse() {
        return getForceLampTimeResponse;
    }

    public IOTResponse getGetLedResponse() {
        return getLedResponse;
    }

    public IOTResponse getGetPanTiltMotionTrackingEnabledResponse() {
        return getPanTiltMotionTrackingEnabledResponse;
    }

    public IOTResponse getGetSdCardStateResponse() {
        return getSdCardStateResponse;
    }

    public IOTResponse getGetSirenConfigResponse() {
        return getSirenConfigResponse;
    }

    public IOTResponse getGetVideoRotationDegreeResponse() {
        return getVideoRotationDegreeResponse;
    }

    /**
     * Setters replace the stored reference and accept null, which clears the part.
     */
    public void setGetCVRStatusResponse(IOTResponse getCVRStatusResponse) {
        this.getCVRStatusResponse = getCVRStatusResponse;
    }

    public void setGetClipAudioEnableResponse(IOTResponse getClipAudioEnableResponse) {
        this.getClipAudioEnableResponse = getClipAudioEnableResponse;
    }

    public void setGetCloudStorageStatusResponse(IOTResponse getCloudStorageStatusResponse) {
        this.getCloudStorageStatusResponse = getCloudStorageStatusResponse;
    }

    public void setGetDayNightModeResponse(IOTResponse getDayNightModeResponse) {
        this.getDayNightModeResponse = getDayNightModeResponse;
    }

    public void setGetEnableResponse(IOTResponse getEnableResponse) {
        this.getEnableResponse = getEnableResponse;
    }

    public void setGetForceLampTimeResponse(IOTResponse getForceLampTimeResponse) {
        this.getForceLampTimeResponse = getForceLampTimeResponse;
    }

    public void setGetLedResponse(IOTResponse getLedResponse) {
        this.getLedResponse = getLedResponse;
    }

    public void setGetPanTiltMotionTrackingEnabledResponse(IOTResponse getPanTiltMotionTrackingEnabledResponse) {
        this.getPanTiltMotionTrackingEnabledResponse = getPanTiltMotionTrackingEnabledResponse;
    }

    public void setGetSdCardStateResponse(IOTResponse getSdCardStateResponse) {
        this.getSdCardStateResponse = getSdCardStateResponse;
    }

    public void setGetSirenConfigResponse(IOTResponse getSirenConfigResponse) {
        this.getSirenConfigResponse = getSirenConfigResponse;
    }

    public void setGetVideoRotationDegreeResponse(IOTResponse getVideoRotationDegreeResponse) {
        this.getVideoRotationDegreeResponse = getVideoRotationDegreeResponse;
    }

}
