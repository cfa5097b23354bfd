/*
 * Holds the rotation degree from a getVideoRotationDegree reply as an Integer, which is null until
 * set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetVideoRotationDegreeResponse extends Response {
    private Integer rotationDegree;

    public Integer getRotationDegree() {
        return this.rotationDegree;
    }

    public void setRotationDegree(Integer rotationDegree) {
        this.rotationDegree = rotationDegree;
    }
}
