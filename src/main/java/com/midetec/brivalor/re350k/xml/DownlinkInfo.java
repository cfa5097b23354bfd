/*
 * Describes one DownlinkInfo element through twelve optional children: eight strings, two boxed
 * integers, a boolean and a nested radius_info element. Simple XML fills each field from the
 * element with the annotated name, converts the text for the typed fields, and leaves any absent
 * field null.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "DownlinkInfo")
public class DownlinkInfo {

    @Element(name = "band", required = false)
    private String band;

    @Element(name = "bssid", required = false)
    private String bssid;

    /**
     * Boxed, so an absent channel reads as null, not 0; text that is not a whole number makes the
     * whole read fail.
     */
    @Element(name = "channel", required = false)
    private Integer channel;

    /**
     * Read as free text, separate from the numeric channel; nothing here links the two fields or
     * checks their values.
     */
    @Element(name = "channel_status", required = false)
    private String channelStatus;

    /**
     * Null means the element was absent, so test for null before treating it as false.
     */
    @Element(name = "connected", required = false)
    private Boolean connected;

    @Element(name = "encryption", required = false)
    private String encryption;

    @Element(name = "mac_address", required = false)
    private String macAddress;

    @Element(name = "passphrase", required = false)
    private String passphrase;

    /**
     * Parsed as a nested object under the tag radius_info, using RadiusInfo's own annotations.
     */
    @Element(name = "radius_info", required = false)
    private RadiusInfo radiusInfo;

    /**
     * Boxed Integer like channel; unboxing a missing value to int throws a NullPointerException.
     */
    @Element(name = "rssi", required = false)
    private Integer rssi;

    @Element(name = "ssid", required = false)
    private String ssid;

    /**
     * Field names map to snake_case tags only through these annotation names, so a field can be
     * renamed without changing the XML.
     */
    @Element(name = "wpa_mode", required = false)
    private String wpaMode;

    public String getBand() {
        return band;
    }

    public String getBssid() {
        return bssid;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    public Boolean getConnected() {
        return connected;
    }

    public String getEncryption() {
        return encryption;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public RadiusInfo getRadiusInfo() {
        return radiusInfo;
    }

    public Integer getRssi() {
        return rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWpaMode() {
        return wpaMode;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public void setRadiusInfo(RadiusInfo radiusInfo) {
        this.radiusInfo = radiusInfo;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWpaMode(String wpaMode) {
        this.wpaMode = wpaMode;
    }
}
