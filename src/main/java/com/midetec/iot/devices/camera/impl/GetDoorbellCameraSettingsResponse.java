/*
 * Groups eleven sub-responses into one reply, each stored as a plain IOTResponse rather than a
 * typed response class. The getGet prefix on the accessors comes from field names that themselves
 * begin with get. Any field that was never set stays null, so a reader must check each one
 * separately.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;

public class GetDoorbellCameraSettingsResponse extends Response {
    /**
     * Each field accepts any IOTResponse, so nothing here checks that a stored reply belongs to
     * the field it is stored under.
     */
    private IOTResponse getButtonLedResponse;
    private IOTResponse getCVRStatusResponse;
    private IOTResponse getClipAudioEnableResponse;
    private IOTResponse getCloudStorageStatusResponse;
    private IOTResponse getDayNightModeResponse;
    private IOTResponse getDndEnableResponse;
    private IOTResponse getEnableResponse;
    private IOTResponse getLedResponse;
    private IOTResponse getPanTiltMotionTrackingEnabledResponse;
    private IOTResponse getSdCardStateResponse;
    private IOTResponse getVideoRotationDegreeResponse;

    /**
     * Getters return the stored reference unchanged; a sub-response that was never set comes back
     * as null.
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

    public IOTResponse getGetDndEnableResponse() {
        return getDndEnableResponse;
    }

    public IOTResponse getGetEnableResponse() {
        return getEnableResponse;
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
     * Setters accept any IOTResponse, including null, and overwrite the previous value without
     * checks.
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

    public void setGetDndEnableResponse(IOTResponse getDndEnableResponse) {
        this.getDndEnableResponse = getDndEnableResponse;
    }

    public void setGetEnableResponse(IOTResponse getEnableResponse) {
        this.getEnableResponse = getEnableResponse;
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
