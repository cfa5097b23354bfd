/*
 * Response carrying three nullable Boolean event flags. The accessors leave out the is prefix of
 * the field names, so getEventFinish and setEventFinish read and write isEventFinish. Each flag
 * stays null, not false, until it is set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetDetectEventStateResponse extends Response {
    private Boolean isEventFinish;
    private Boolean isMoving;
    private Boolean isVideoReady;

    public Boolean getEventFinish() {
        return isEventFinish;
    }

    public Boolean getMoving() {
        return isMoving;
    }

    public Boolean getVideoReady() {
        return isVideoReady;
    }

    public void setEventFinish(Boolean isEventFinish) {
        this.isEventFinish = isEventFinish;
    }

    public void setMoving(Boolean isMoving) {
        this.isMoving = isMoving;
    }

    public void setVideoReady(Boolean isVideoReady) {
        this.isVideoReady = isVideoReady;
    }
}
