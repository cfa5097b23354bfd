/*
 * Composite response with two IOTResponse parts, one for motion detection and one for night vision
 * mode, each with its own getter and setter under a doubled Get prefix. Either part stays null
 * until its setter runs, so each may be absent independently of the other.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;

public class GetNightVisionMotionSettingResponse extends Response {
    private IOTResponse getMotionDetectionResponse;
    private IOTResponse getNightVisionModeResponse;

    public IOTResponse getGetMotionDetectionResponse() {
        return getMotionDetectionResponse;
    }

    public IOTResponse getGetNightVisionModeResponse() {
        return getNightVisionModeResponse;
    }

    public void setGetMotionDetectionResponse(IOTResponse getMotionDetectionResponse) {
        this.getMotionDetectionResponse = getMotionDetectionResponse;
    }

    public void setGetNightVisionModeResponse(IOTResponse getNightVisionModeResponse) {
        this.getNightVisionModeResponse = getNightVisionModeResponse;
    }
}
