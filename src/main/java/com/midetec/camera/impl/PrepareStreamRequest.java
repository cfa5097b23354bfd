package com.midetec.camera.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.camera.impl.VideoResolution;

/**
 * Asks the camera server to prepare a relay stream: stream and frame type, resolution, player and
 * the start time (seconds) of a recording played on demand.
 */
public class PrepareStreamRequest extends Request {

    private String type;
    private String frameType;
    private VideoResolution videoResolution;
    private String playerId;
    private Long startTime;

    public void setType(String type) {
        this.type = type;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public void setVideoResolution(VideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String getMethod() {
        return "prepareStream";
    }
}
