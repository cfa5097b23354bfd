/*
 * Response with three IOTResponse slots named for the motion sensitivity, sound sensitivity and
 * baby cry settings of the second home/away request.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;

public class SetCameraHomeAwaySettingsSecondResponse extends Response {
    /**
     * Each slot is null until its setter is called, so a reader must handle a missing result for
     * each setting.
     */
    private IOTResponse setMotionDetectionSensitivityResponse;
    private IOTResponse setSoundSensitivityResponse;
    private IOTResponse setBabyCryDetectionResponse;

    public IOTResponse getSetBabyCryDetectionResponse() {
        return setBabyCryDetectionResponse;
    }

    public IOTResponse getSetMotionDetectionSensitivityResponse() {
        return setMotionDetectionSensitivityResponse;
    }

    public IOTResponse getSetSoundSensitivityResponse() {
        return setSoundSensitivityResponse;
    }

    /**
     * Stores the reference given, null included, without copying it.
     */
    public void setSetBabyCryDetectionResponse(IOTResponse setBabyCryDetectionResponse) {
        this.setBabyCryDetectionResponse = setBabyCryDetectionResponse;
    }

    public void setSetMotionDetectionSensitivityResponse(IOTResponse setMotionDetectionSensitivityResponse) {
        this.setMotionDetectionSensitivityResponse = setMotionDetectionSensitivityResponse;
    }

    public void setSetSoundSensitivityResponse(IOTResponse setSoundSensitivityResponse) {
        this.setSoundSensitivityResponse = setSoundSensitivityResponse;
    }
}
