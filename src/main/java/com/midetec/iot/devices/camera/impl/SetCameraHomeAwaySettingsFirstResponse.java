/*
 * Response holding four IOTResponse results named after the four flags of the first home/away
 * request, so each setting's outcome can be read on its own.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;

public class SetCameraHomeAwaySettingsFirstResponse extends Response {
    /**
     * Each slot stays null until its setter runs, so a caller must check for null before reading a
     * result.
     */
    private IOTResponse setMotionDetectionResponse;
    private IOTResponse setMotionTrackResponse;
    private IOTResponse setPersonDetectionResponse;
    private IOTResponse setSoundListenEnableResponse;

    public IOTResponse getSetMotionDetectionResponse() {
        return setMotionDetectionResponse;
    }

    public IOTResponse getSetMotionTrackResponse() {
        return setMotionTrackResponse;
    }

    public IOTResponse getSetPersonDetectionResponse() {
        return setPersonDetectionResponse;
    }

    public IOTResponse getSetSoundListenEnableResponse() {
        return setSoundListenEnableResponse;
    }

    /**
     * The setters store the given IOTResponse reference as is; none of them checks for null or
     * copies it.
     */
    public void setSetMotionDetectionResponse(IOTResponse setMotionDetectionResponse) {
        this.setMotionDetectionResponse = setMotionDetectionResponse;
    }

    public void setSetMotionTrackResponse(IOTResponse setMotionTrackResponse) {
        this.setMotionTrackResponse = setMotionTrackResponse;
    }

    public void setSetPersonDetectionResponse(IOTResponse setPersonDetectionResponse) {
        this.setPersonDetectionResponse = setPersonDetectionResponse;
    }

    public void setSetSoundListenEnableResponse(IOTResponse setSoundListenEnableResponse) {
        this.setSoundListenEnableResponse = setSoundListenEnableResponse;
    }
}
