/*
 * Describes one router client, with identity, address, link and pause details, as a plain mutable
 * bean with no logic beyond storing values. All fields are wrapper types or strings and start
 * null. The paused flag has two setters, setPaused and setIsPaused, both writing the same field,
 * and is read through isPaused, which returns a Boolean that may be null.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.devices.common.NetworkType;

/**
 * Client as read from or sent to a device or the cloud.
 */
public class Client {

    private Integer connTime;
    private String hostname;
    private String ipAddress;
    private Integer linkSpeed;
    private String macAddress;
    private NetworkType networkType;
    private String nickname;
    /**
     * Kept apart from paused; nothing here keeps the two consistent, so a client can hold a
     * remaining time while paused is false or null.
     */
    private Integer pauseRemainSeconds;
    private Boolean paused;
    private String clientId;

    public Integer getConnTime() {
        return connTime;
    }

    public void setConnTime(Integer connTime) {
        this.connTime = connTime;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Integer getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(Integer linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getPauseRemainSeconds() {
        return pauseRemainSeconds;
    }

    public void setPauseRemainSeconds(Integer pauseRemainSeconds) {
        this.pauseRemainSeconds = pauseRemainSeconds;
    }

    /**
     * Returns the boxed value, so using it directly in a boolean test throws NullPointerException
     * when paused was never set.
     */
    public Boolean isPaused() {
        return paused;
    }

    public void setPaused(Boolean paused) {
        this.paused = paused;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Second writer for paused; it and setPaused overwrite each other, so the last call of either
     * wins.
     */
    public void setIsPaused(Boolean isPaused) {
        this.paused = isPaused;
    }
}
