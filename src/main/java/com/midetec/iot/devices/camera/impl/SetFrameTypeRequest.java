/*
 * Carries the frame type as a plain String for the setFrameType call; FrameType.getValue() yields
 * matching strings such as full_frame.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setFrameType" call.
 */
public class SetFrameTypeRequest extends Request {

    private String frameType;

    @Override
    public String getMethod() {
        return "setFrameType";
    }

    public String getFrameType() {
        return frameType;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }
}
