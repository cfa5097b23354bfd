/*
 * Composite response that groups eleven separate IOTResponse results, one field per setting such
 * as button LED, CVR status, clip audio, cloud storage, day/night mode, force lamp time, pan-tilt
 * tracking, SD card and video rotation. Each field has a matching getter and setter named with a
 * doubled Get prefix, for example getGetLedResponse and setGetLedResponse, and callers must use
 * those names as written. Every field starts null and is filled only by its own setter, so any
 * single part may be absent while the others are present.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;

public class GetMultiCameraSettingResponse extends Response {
    /**
     * The button LED part is present here but not in the outdoor-settings composite, which has a
     * siren config part in its place.
     */
    private IOTResponse getButtonLedResponse;
    private IOTResponse getCVRStatusResponse;
    private IOTResponse getClipAudioEnableResponse;
    private IOTResponse getCloudStorageStatusResponse;
    private IOTResponse getDayNightModeResponse;
    private IOTResponse getEnableResponse;
    /**
     * Holds the force lamp time part as a generic IOTResponse rather than as
     * GetForceLampTimeResponse, so no typed SpotlightTime is reachable from this field alone.
     */
    private IOTResponse getForceLampTimeResponse;
    private IOTResponse getLedResponse;
    private IOTResponse getPanTiltMotionTrackingEnabledResponse;
    private IOTResponse getSdCardStateResponse;
    private IOTResponse getVideoRotationDegreeResponse;

    /**
     * Getters return the stored reference directly, with no copy and no null check, so a part that
     * was never set comes back as null.
     */
    public IOTResponse getGetButtonLedResponse() {
        return getButtonLedResponse;
    }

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

    public IOTResponse getGetVideoRotationDegreeResponse() {
        return getVideoRotationDegreeResponse;
    }

    /**
     * Setters overwrite the stored reference and accept null, which clears that part.
     */
    public void setGetButtonLedResponse(IOTResponse getButtonLedResponse) {
        this.getButtonLedResponse = getButtonLedResponse;
    }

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

    public void setGetVideoRotationDegreeResponse(IOTResponse getVideoRotationDegreeResponse) {
        this.getVideoRotationDegreeResponse = getVideoRotationDegreeResponse;
    }


}
