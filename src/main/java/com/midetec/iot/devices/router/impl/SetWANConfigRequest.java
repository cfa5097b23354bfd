/*
 * Request that sets the WAN configuration through ten string fields: a WAN type and IP mode,
 * static addressing values, DNS servers, a server IP and login credentials. Every field is a plain
 * String, stored without parsing or validation and null until set, so which fields matter for a
 * given WAN type is not decided here. getMethod returns the fixed call name.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setWANConfig" call.
 */
public class SetWANConfigRequest extends Request {

    private String gateway;
    private String ipAddress;
    /**
     * No relation to wanType is enforced; any combination of the two is accepted.
     */
    private String ipMode;
    /**
     * Kept as a String next to username; nothing here masks or clears it.
     */
    private String password;
    /**
     * Addresses are not parsed, so any text, including an empty string, is stored as given.
     */
    private String primaryDNS;
    private String secondaryDNS;
    private String serverIP;
    private String subnetMask;
    private String username;
    private String wanType;

    @Override
    public String getMethod() {
        return "setWANConfig";
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpMode() {
        return ipMode;
    }

    public void setIpMode(String ipMode) {
        this.ipMode = ipMode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPrimaryDNS() {
        return primaryDNS;
    }

    public void setPrimaryDNS(String primaryDNS) {
        this.primaryDNS = primaryDNS;
    }

    public String getSecondaryDNS() {
        return secondaryDNS;
    }

    public void setSecondaryDNS(String secondaryDNS) {
        this.secondaryDNS = secondaryDNS;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWanType() {
        return wanType;
    }

    public void setWanType(String wanType) {
        this.wanType = wanType;
    }
}
