/*
 * Carries the settings for one relay request, such as device id, cloud and stream type, resolution
 * and player id. It is sent nested inside RelayParamWrapper. All number fields are boxed Integers.
 * cloudType and preConnection are read and written as int, while streamType stays Integer
 * throughout.
 */
package com.jaltatia.iot.cloud.bean.relay;

public class RelayParam {
    private String deviceId;
    /**
     * Null after the no-arg constructor. getCloudType unboxes it, so it throws
     * NullPointerException until setCloudType or the full constructor has given it a value.
     */
    private Integer cloudType;
    /**
     * Read and written as Integer, so unlike cloudType it may stay null, and getStreamType then
     * returns null.
     */
    private Integer streamType;
    private String resolution;
    /**
     * Follows the same unboxing rule as cloudType: getPreConnection needs an earlier
     * setPreConnection call or the full constructor, or it throws NullPointerException.
     */
    private Integer preConnection;
    private String relayService;
    private String localReqUrl;
    private String playerId;
    private String customParams;

    public RelayParam() {
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getCustomParams() {
        return customParams;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLocalReqUrl() {
        return localReqUrl;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getPreConnection() {
        return preConnection;
    }

    public String getRelayService() {
        return relayService;
    }

    public String getResolution() {
        return resolution;
    }

    public Integer getStreamType() {
        return streamType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setCustomParams(String customParams) {
        this.customParams = customParams;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocalReqUrl(String localReqUrl) {
        this.localReqUrl = localReqUrl;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPreConnection(int preConnection) {
        this.preConnection = preConnection;
    }

    public void setRelayService(String relayService) {
        this.relayService = relayService;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStreamType(Integer streamType) {
        this.streamType = streamType;
    }

    /**
     * Boxes cloudType and preConnection from int, so objects built here return values from both
     * int getters without throwing.
     */
    public RelayParam(String deviceId, int cloudType, Integer streamType, String resolution, int preConnection, String relayService, String localReqUrl, String playerId, String customParams) {
        this.deviceId = deviceId;
        this.cloudType = cloudType;
        this.streamType = streamType;
        this.resolution = resolution;
        this.preConnection = preConnection;
        this.relayService = relayService;
        this.localReqUrl = localReqUrl;
        this.playerId = playerId;
        this.customParams = customParams;
    }
}
