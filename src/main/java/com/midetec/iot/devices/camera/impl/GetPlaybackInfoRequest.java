/*
 * Request that reports getPlaybackInfo as its method name and carries a playerId string, null
 * until setPlayerId is called.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetPlaybackInfoRequest extends Request {

    private String playerId;

    @Override
    public String getMethod() {
        return "getPlaybackInfo";
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
