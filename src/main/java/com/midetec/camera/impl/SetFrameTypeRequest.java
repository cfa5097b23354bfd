/*
 * Request for setFrameType carrying a single FrameType value.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.camera.impl.FrameType;

public class SetFrameTypeRequest extends Request {
    /**
     * Package-private rather than private, so code in this package can read or set it without the
     * accessors.
     */
    FrameType frameType;

    public SetFrameTypeRequest() {
    }

    public FrameType getFrameType() {
        return frameType;
    }

    @Override
    public String getMethod() {
        return "setFrameType";
    }

    public void setFrameType(FrameType frameType) {
        this.frameType = frameType;
    }
}
