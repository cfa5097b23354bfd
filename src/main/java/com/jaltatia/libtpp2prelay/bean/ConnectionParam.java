/*
 * Mutable holder for the settings of one relay connection: relay host, IP, token and cookie,
 * session, stream and cloud type, player id, and counters such as redirect count. Callers fill it
 * through setters and read it back through getters. isExpire measures freshness against
 * preConnectionSuccessTime with a fixed two-minute window. clone builds a new instance through the
 * setters, so the copy's fields can be reassigned without touching the source.
 */
package com.jaltatia.libtpp2prelay.bean;

import androidx.annotation.NonNull;

import app.relay.RelayRequest;

public class ConnectionParam {
    private String clientType;
    private int cloudType;
    private String cookie;
    private String customParams;
    private String encrypted;
    private int errorCode;
    private int flag;
    private String playerId;
    /**
     * Starts at 0, so a freshly built instance reports isExpire as true under any present-day
     * clock.
     */
    private long preConnectionSuccessTime = 0;
    private String rcClientId;
    private int redirectCount;
    private String relayBussinessUrl;
    private String relayHost;
    private String relayIp;
    private int relayTime;
    private String relayToken;
    /**
     * Holds a RelayRequest object rather than a string, unlike the relayUrl field in
     * RequestUrlResult.
     */
    private RelayRequest relayUrl;
    private int resolution;
    private String session;
    private int streamType;

    public ConnectionParam() {
    }

    public String getClientType() {
        return this.clientType;
    }

    public int getCloudType() {
        return this.cloudType;
    }

    public String getCookie() {
        return this.cookie;
    }

    public String getCustomParams() {
        return this.customParams;
    }

    public String getEncrypted() {
        return this.encrypted;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public int getFlag() {
        return this.flag;
    }

    public String getPlayerId() {
        return this.playerId;
    }

    public long getPreConnectionSuccessTime() {
        return this.preConnectionSuccessTime;
    }

    public String getRcClientId() {
        return this.rcClientId;
    }

    public int getRedirectCount() {
        return this.redirectCount;
    }

    public String getRelayBussinessUrl() {
        return this.relayBussinessUrl;
    }

    public String getRelayHost() {
        return this.relayHost;
    }

    public String getRelayIp() {
        return this.relayIp;
    }

    public int getRelayTime() {
        return this.relayTime;
    }

    public String getRelayToken() {
        return this.relayToken;
    }

    public RelayRequest getRelayUrl() {
        return this.relayUrl;
    }

    public int getResolution() {
        return this.resolution;
    }

    public String getSession() {
        return this.session;
    }

    public int getStreamType() {
        return this.streamType;
    }

    /**
     * Expired only when more than 120000 ms have passed; for example, a time stored as 1000 is
     * still fresh at 121000 (difference 120000) and expired at 121001.
     */
    public boolean isExpire() {
        return System.currentTimeMillis() - this.preConnectionSuccessTime > 120000L;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setCustomParams(String customParams) {
        this.customParams = customParams;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    /**
     * Must be in System.currentTimeMillis milliseconds, since isExpire subtracts it from that
     * clock.
     */
    public void setPreConnectionSuccessTime(long preConnectionSuccessTime) {
        this.preConnectionSuccessTime = preConnectionSuccessTime;
    }

    public void setRcClientId(String rcClientId) {
        this.rcClientId = rcClientId;
    }

    public void setRedirectCount(int redirectCount) {
        this.redirectCount = redirectCount;
    }

    public void setRelayBussinessUrl(String relayBussinessUrl) {
        this.relayBussinessUrl = relayBussinessUrl;
    }

    public void setRelayHost(String relayHost) {
        this.relayHost = relayHost;
    }

    public void setRelayIp(String relayIp) {
        this.relayIp = relayIp;
    }

    public void setRelayTime(int relayTime) {
        this.relayTime = relayTime;
    }

    public void setRelayToken(String relayToken) {
        this.relayToken = relayToken;
    }

    public void setRelayUrl(RelayRequest relayUrl) {
        this.relayUrl = relayUrl;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    /**
     * Builds a new object field by field instead of calling Object.clone, so the class needs no
     * Cloneable marker.
     */
    @Override
    @NonNull
    public ConnectionParam clone() {
        ConnectionParam newB = new ConnectionParam();
        newB.setCloudType(this.cloudType);
        newB.setResolution(this.resolution);
        newB.setStreamType(this.streamType);
        newB.setCookie(this.cookie);
        newB.setSession(this.session);
        newB.setEncrypted(this.encrypted);
        newB.setPlayerId(this.playerId);
        newB.setRelayToken(this.relayToken);
        newB.setRelayIp(this.relayIp);
        newB.setRelayHost(this.relayHost);
        newB.setRelayBussinessUrl(this.relayBussinessUrl);
        // Only the reference is assigned, so both objects share one RelayRequest and changes made
        // through one are seen through the other.
        newB.setRelayUrl(this.relayUrl);
        newB.setClientType(this.clientType);
        newB.setRelayTime(this.relayTime);
        newB.setRcClientId(this.rcClientId);
        newB.setFlag(this.flag);
        // Carrying the timestamp over gives the copy the same isExpire answer as the source at the
        // same moment.
        newB.setPreConnectionSuccessTime(this.preConnectionSuccessTime);
        newB.setRedirectCount(this.redirectCount);
        newB.setCustomParams(this.customParams);
        return newB;
    }
}
