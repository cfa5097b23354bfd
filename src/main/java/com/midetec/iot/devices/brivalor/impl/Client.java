/*
 * Holds one connected client's hostname, IP and MAC addresses, connection time, link speed,
 * network type and pause flag as plain mutable fields. GetClientsResponse carries a list of these
 * objects.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.devices.common.NetworkType;

/**
 * A client connected to a range extender: name, addresses, link and pause state.
 */
public class Client {

    private String hostname;
    private String ipAddress;
    private String macAddress;
    /**
     * The numeric fields and the pause flag are boxed, so an absent value stays null instead of
     * becoming 0 or false.
     */
    private Integer connTime;
    private Integer linkSpeed;
    private NetworkType networkType;
    private Boolean paused;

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

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Integer getConnTime() {
        return connTime;
    }

    public void setConnTime(Integer connTime) {
        this.connTime = connTime;
    }

    public Integer getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(Integer linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setPaused(Boolean paused) {
        this.paused = paused;
    }

    /**
     * Returns the boxed Boolean, which is null when no pause state was set. Unboxing it in a
     * condition would then throw NullPointerException.
     */
    public Boolean isPaused() {
        return paused;
    }
}
