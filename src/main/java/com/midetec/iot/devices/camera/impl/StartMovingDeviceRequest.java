/*
 * Request for startMovingDevice carrying one PanTiltZoomMoveControl.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class StartMovingDeviceRequest extends Request {
    /**
     * Package-private, so it is readable directly within this package as well as through
     * getControl.
     */
    PanTiltZoomMoveControl control;

    public PanTiltZoomMoveControl getControl() {
        return control;
    }

    @Override
    public String getMethod() {
        return "startMovingDevice";
    }

    public void setControl(PanTiltZoomMoveControl control) {
        this.control = control;
    }
}
