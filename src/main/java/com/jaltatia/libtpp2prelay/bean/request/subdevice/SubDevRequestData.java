/*
 * Relay parameters for a sub-device stream. The nesting is SubDevRequestWrapper params, then
 * SubDevWrapperContent relay, then this object. SerializedName fixes each JSON key, mixing
 * snake_case keys with the camelCase keys playerId and deviceId. The getters and setters store
 * values as given, with no checks.
 */
package com.jaltatia.libtpp2prelay.bean.request.subdevice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubDevRequestData {

    /**
     * A primitive, so it serializes as 0 when never set.
     */
    @SerializedName("stream_type")
    private int streamType;

    @SerializedName("mode")
    private String mode;

    @SerializedName("token")
    private String token;

    @SerializedName("relay_server")
    private String relayServer;

    @SerializedName("playerId")
    private String playerId;

    @SerializedName("start_time")
    private String startTime;

    /**
     * Sent as a JSON array of integers.
     */
    @SerializedName("event_type")
    private List<Integer> eventType;

    @SerializedName("resolution")
    private String resolution;

    /**
     * The Java name audioID maps to the JSON key audio_file_id, so renaming the field leaves the
     * output unchanged.
     */
    @SerializedName("audio_file_id")
    private String audioID;

    @SerializedName("audio_type")
    private String audioType;

    /**
     * A boxed Integer, so it stays null until setPreConnection is called.
     */
    @SerializedName("pre_connection")
    private Integer preConnection;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("name")
    private String name;

    public String getAudioID() {
        return audioID;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<Integer> getEventType() {
        return eventType;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * Unboxes the Integer field, so setPreConnection must be called first; otherwise unboxing null
     * throws NullPointerException.
     */
    public int getPreConnection() {
        return preConnection;
    }

    public String getRelayServer() {
        return relayServer;
    }

    public String getResolution() {
        return resolution;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getToken() {
        return token;
    }

    public void setAudioID(String audioID) {
        this.audioID = audioID;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventType(List<Integer> eventType) {
        this.eventType = eventType;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    /**
     * Takes an int that is boxed on assignment, so this setter cannot reset the field to null.
     */
    public void setPreConnection(int preConnection) {
        this.preConnection = preConnection;
    }

    public void setRelayServer(String relayServer) {
        this.relayServer = relayServer;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
