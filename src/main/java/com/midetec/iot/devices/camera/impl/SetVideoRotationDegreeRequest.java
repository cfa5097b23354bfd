/*
 * Request for setVideoRotationDegree carrying a single rotation value.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetVideoRotationDegreeRequest extends Request {
    /**
     * Any Integer, null included, is stored as given; no range check happens here.
     */
    private Integer rotationDegree;

    @Override
    public String getMethod() {
        return "setVideoRotationDegree";
    }

    public Integer getRotationDegree() {
        return rotationDegree;
    }

    public void setRotationDegree(Integer rotationDegree) {
        this.rotationDegree = rotationDegree;
    }
}
