/*
 * Carries the target x and y for the moveToPosition call; getMethod returns the fixed method name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "moveToPosition" call.
 */
public class MoveToPositionRequest extends Request {

    /**
     * These have the same fields and accessor names as GetCurrentPositionResponse, so a reported
     * position can be copied into a move request one setter at a time.
     */
    private Integer xPosition;
    private Integer yPosition;

    @Override
    public String getMethod() {
        return "moveToPosition";
    }

    public Integer getxPosition() {
        return xPosition;
    }

    public void setxPosition(Integer xPosition) {
        this.xPosition = xPosition;
    }

    public Integer getyPosition() {
        return yPosition;
    }

    public void setyPosition(Integer yPosition) {
        this.yPosition = yPosition;
    }
}
