/*
 * Talk payload holding device id, mode and player id, all strings with no defaults, so all three
 * stay null until set.
 */
package com.jaltatia.libtpcommonstream.stream.control.request.param;

import com.google.gson.annotations.SerializedName;

public class GetTalkParams {

    private String deviceId;

    @SerializedName("mode")
    private String mode;

    private String playerId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getMode() {
        return mode;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
