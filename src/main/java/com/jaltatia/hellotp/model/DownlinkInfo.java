/*
 * Holds one wireless downlink's settings as a plain mutable bean: callers set band, SSID, BSSID,
 * security, encryption, passphrase, channel and channel status, then read them back, with no
 * validation or cross-field checks.
 */
package com.jaltatia.hellotp.model;

import com.midetec.iot.devices.common.EncryptionCrypto;
import com.midetec.iot.devices.common.WirelessSecurity;

public class DownlinkInfo {
    /**
     * Object fields start as null, so each getter returns null until its setter has been called.
     */
    private WirelessBand band = null;
    private String ssid = null;
    private WirelessSecurity security = null;
    private EncryptionCrypto encryption = null;
    private String passphrase = null;
    private String bssid = null;
    /**
     * Integer.MIN_VALUE marks a channel that was never set, keeping it distinct from 0.
     */
    private int channel = Integer.MIN_VALUE;
    private String channelStatus = null;

    public String getBSSID() {
        return this.bssid;
    }

    public WirelessBand getBand() {
        return this.band;
    }

    public int getChannel() {
        return this.channel;
    }

    public String getChannelStatus() {
        return this.channelStatus;
    }

    public EncryptionCrypto getEncryption() {
        return this.encryption;
    }

    public String getPassphrase() {
        return this.passphrase;
    }

    public String getSSID() {
        return this.ssid;
    }

    public WirelessSecurity getSecurity() {
        return this.security;
    }

    public void setBSSID(String bssid) {
        this.bssid = bssid;
    }

    public void setBand(WirelessBand band) {
        this.band = band;
    }

    /**
     * Stores any int, including negatives, without a range check.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }

    public void setEncryption(EncryptionCrypto encryption) {
        this.encryption = encryption;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    public void setSecurity(WirelessSecurity security) {
        this.security = security;
    }
}
