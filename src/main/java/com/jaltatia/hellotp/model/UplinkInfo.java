package com.jaltatia.hellotp.model;

import com.midetec.iot.devices.common.EncryptionCrypto;
import com.midetec.iot.devices.common.WirelessSecurity;

/**
 * Fields start at sentinel values: null for objects, false for connected, and Integer.MIN_VALUE
 * for channel and rssi. Callers can test for MIN_VALUE to tell that no value was set, because a
 * real reading replaces it.
 */
public class UplinkInfo {
    private WirelessBand    band           = null;
    private String          ssid           = null;
    private boolean         connected      = false;
    private WirelessSecurity security       = null;
    private EncryptionCrypto encryption     = null;
    private String          passphrase     = null;
    private String          macAddress     = null;
    private String          bssid          = null;
    /**
     * MIN_VALUE marks the channel as not set, since 0 could be read as a real channel number.
     */
    private int             channel        = Integer.MIN_VALUE;
    private String          channelStatus  = null;
    /**
     * MIN_VALUE marks rssi as not set; real signal strengths are usually small negative numbers,
     * so neither 0 nor -1 would be a safe marker.
     */
    private int             rssi           = Integer.MIN_VALUE;

    /**
     * Returns the BSSID of the SSID.
     * @return String
     */
    public String getBSSID() {
        return bssid;
    }

    /**
     * Returns the radio band on which the relay is connected to.
     * @return WirelessBand
     */
    public WirelessBand getBand() {
        return band;
    }

    /**
     * Returns the channel on which the relay is connected to.
     * @return int
     */
    public int getChannel() {
        return channel;
    }

    /**
     * Returns the channel status.
     * @return String
     */
    public String getChannelStatus() {
        return channelStatus;
    }

    /**
     * Returns the wireless encryption.
     * @return EncryptionCrypto
     */
    public EncryptionCrypto getEncryption() {
        return encryption;
    }

    /**
     * Returns the MAC address of uplink.
     * @return String
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Returns the wireless password.
     * @return String
     */
    public String getPassphrase() {
        return passphrase;
    }

    /**
     * Returns the signal strength of the uplink connection.
     * @return int
     */
    public int getRssi() {
        return rssi;
    }

    /**
     * Returns the wireless SSID.
     * @return String
     */
    public String getSSID() {
        return ssid;
    }

    /**
     * Returns the wireless security.
     * @return WirelessSecurity
     */
    public WirelessSecurity getSecurity() {
        return security;
    }

    /**
     * Sets the BSSID of the SSID.
     * @param bssid
     */
    public void setBSSID(String bssid) {
        this.bssid = bssid;
    }

    /**
     * Sets the radio band on which the relay is connected to.
     * @param band
     */
    public void setBand(WirelessBand band) {
        this.band = band;
    }

    /**
     * Sets the channel on which the relay is connected to.
     * @param channel
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Sets the channel status.
     * @param channelStatus
     */
    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }

    /**
     * Sets the connection state.
     * @param connected
     */
    public void setConnected(boolean connected) {
        // connected has a setter but no getter in this class.
        this.connected = connected;
    }

    /**
     * Sets the wireless encryption.
     * @param encryption
     */
    public void setEncryption(EncryptionCrypto encryption) {
        this.encryption = encryption;
    }

    /**
     * Sets the MAC address of uplink.
     * @param macAddress
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Sets the wireless password
     * @param passphrase
     */
    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    /**
     * Sets the signal strength of the uplink connection.
     * @param rssi
     */
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Sets the wireless SSID.
     * @param ssid
     */
    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Sets the wireless security.
     * @param security
     */
    public void setSecurity(WirelessSecurity security) {
        this.security = security;
    }
}
