package com.midetec.iot.devices.camera.impl;

/**
 * Pan tilt zoom move control as read from or sent to a device or the cloud.
 */
public class PanTiltZoomMoveControl {

    private String direction;
    private Integer speed;

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }
}
