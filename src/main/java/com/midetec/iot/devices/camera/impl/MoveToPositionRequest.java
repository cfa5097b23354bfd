package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "moveToPosition" call.
 */
public class MoveToPositionRequest extends Request {

    private Integer xPosition;
    private Integer yPosition;

    @Override
    public String getMethod() {
        return "moveToPosition";
    }

    public Integer getXPosition() {
        return xPosition;
    }

    public void setXPosition(Integer xPosition) {
        this.xPosition = xPosition;
    }

    public Integer getYPosition() {
        return yPosition;
    }

    public void setYPosition(Integer yPosition) {
        this.yPosition = yPosition;
    }
}
