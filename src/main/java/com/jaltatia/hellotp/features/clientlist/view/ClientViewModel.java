/*
 * Serializable display model for a network client. fromClient copies values from a Client, and the
 * ACL flags are set separately through their setters. The model's identity is its MAC address,
 * which equals and hashCode compare without regard to case.
 */
package com.jaltatia.hellotp.features.clientlist.view;

import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.devices.brivalor.impl.Client;

import java.io.Serializable;

public class ClientViewModel implements Serializable {

    private static final long serialVersionUID = -8581237737971660497L;

    /**
     * Copies six values: connection time, hostname, IP address, link speed, MAC address and
     * network type. The three ACL flags keep their default of false.
     */
    public static ClientViewModel fromClient(Client client) {
        ClientViewModel clientViewModel = new ClientViewModel();
        clientViewModel.setConnTime(client.getConnTime());
        clientViewModel.setHostname(client.getHostname());
        clientViewModel.setIpAddress(client.getIpAddress());
        clientViewModel.setLinkSpeed(client.getLinkSpeed());
        clientViewModel.setMacAddress(client.getMacAddress());
        clientViewModel.setNetworkType(client.getNetworkType());
        return clientViewModel;
    }

    /**
     * The MAC address is the only field that equals and hashCode use; the other fields play no
     * part in them.
     */
    private String macAddress;

    private NetworkType networkType;

    private String ipAddress;

    private String hostname;

    /**
     * Boxed, so it may be null; ClientItemView turns it into a string and passes it to
     * TpTime.formatDuration.
     */
    private Integer connTime;

    /**
     * Boxed, so it may be null; ClientItemView divides it by 1000 for display.
     */
    private Integer linkSpeed;

    // ACL part
    private boolean aclEnabled;
    /**
     * fromClient does not fill these flags, so they stay false until their setters are called.
     */
    private boolean inBlackListMode;
    private boolean inWhiteList;

    @Override
    public int hashCode() {
        // This hashes the upper-cased MAC, matching equals, which ignores case.
        return macAddress != null ? macAddress.toUpperCase().hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        // Upper-casing both MAC addresses makes "aa:bb" equal to "AA:BB". An object of any other
        // type falls through to Object's identity check.
        if (o == null) return false;
        if (o instanceof ClientViewModel) {
            String addr1 = this.macAddress.toUpperCase();
            String addr2 = ((ClientViewModel) o).getMacAddress().toUpperCase();
            return addr1.equals(addr2);
        }
        return super.equals(o);
    }

    public Integer getConnTime() {
        return connTime;
    }

    public String getHostname() {
        return hostname;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Integer getLinkSpeed() {
        return linkSpeed;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public boolean isAclEnabled() {
        return aclEnabled;
    }

    public boolean isInBlackListMode() {
        return inBlackListMode;
    }

    public boolean isInWhiteList() {
        return inWhiteList;
    }

    public void setAclEnabled(boolean aclEnabled) {
        this.aclEnabled = aclEnabled;
    }

    public void setConnTime(Integer connTime) {
        this.connTime = connTime;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setInBlackListMode(boolean inBlackListMode) {
        this.inBlackListMode = inBlackListMode;
    }

    public void setInWhiteList(boolean inWhiteList) {
        this.inWhiteList = inWhiteList;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLinkSpeed(Integer linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
