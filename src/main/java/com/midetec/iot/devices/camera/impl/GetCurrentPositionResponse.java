/*
 * Holds the x and y position from the getCurrentPosition result as boxed Integers.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getCurrentPosition" call.
 */
public class GetCurrentPositionResponse extends Response {

    /**
     * Either coordinate is null when unset, so unboxing it to an int throws NullPointerException.
     */
    private Integer xPosition;
    private Integer yPosition;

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
