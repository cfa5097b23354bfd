/*
 * Gson-mapped set of parameters for obtaining a relay URL: device and player ids, cloud and stream
 * type, resolution, a preConnection flag, relay service and local request URL. Callers fill it
 * through setters before serialization. The SerializedName keys mostly match the field names;
 * localRequestUrl is the one exception.
 */
package com.jaltatia.libtpp2prelay.bean;

import com.google.gson.annotations.SerializedName;

public class RequestUrlParam {
    @SerializedName("cloudType")
    private int cloudType;
    /**
     * Kept as a String, so Gson writes it as a JSON string value rather than as a nested object.
     */
    @SerializedName("customParams")
    private String customParams;
    @SerializedName("deviceId")
    private String deviceId;
    /**
     * Serialized under the shorter key "localReqUrl", not the field name.
     */
    @SerializedName("localReqUrl")
    private String localRequestUrl;
    @SerializedName("playerId")
    private String playerId;
    /**
     * An int rather than a boolean, so it is written as a number in JSON.
     */
    @SerializedName("preConnection")
    private int preConnection;
    @SerializedName("relayService")
    private String relayService;
    /**
     * A String here, while ConnectionParam stores resolution as an int.
     */
    @SerializedName("resolution")
    private String resolution;
    @SerializedName("streamType")
    private int streamType;

    public RequestUrlParam() {
    }

    public int getCloudType() {
        return this.cloudType;
    }

    public String getCustomParams() {
        return this.customParams;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getLocalRequestUrl() {
        return this.localRequestUrl;
    }

    public String getPlayerId() {
        return this.playerId;
    }

    public int getPreConnection() {
        return this.preConnection;
    }

    public String getRelayService() {
        return this.relayService;
    }

    public String getResolution() {
        return this.resolution;
    }

    public int getStreamType() {
        return this.streamType;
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

    public void setLocalRequestUrl(String localRequestUrl) {
        this.localRequestUrl = localRequestUrl;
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

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
