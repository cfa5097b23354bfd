/*
 * Mutable, serializable model of a wireless access point that holds identity, radio, security and
 * status fields. Every field is an object type, so null means unset. copy builds a new instance
 * field by field. APInfo converts to and from this class, reading and writing SSID, BSSID,
 * password, key type, cipher type and the secured flag.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.devices.router.impl.PasswordChangeFrequency;

import java.io.Serializable;

public class AccessPoint implements Serializable {

    private String bssid;
    /**
     * Neither APInfo conversion carries channel or RSSI, so both stay null in an AccessPoint built
     * from an APInfo.
     */
    private Integer channel;
    private String channelStatus;
    private AccessPointCipherType cipherType;
    private Boolean isConnected;
    private Boolean enabled;
    private Long id;
    /**
     * APInfo.getAPInfo treats WEP specially and maps any other key type by its getValue text onto
     * WirelessSecurity.
     */
    private AccessPointKeyType keyType;
    private String macAddress;
    private String password;
    private PasswordChangeFrequency passwordChangeFrequency;
    private Integer rssi;
    private Boolean isSecured;
    private String ssid;
    private Boolean ssidHidden;
    private Integer uplinkSpeed;
    private WepKeyIndex wepIndex;
    private String wepKeyFormat;
    private String wirelessBand;

    /**
     * Copies 17 of the 19 fields. id and macAddress are not copied, so the copy has them null.
     * Field values are shared by reference, not cloned.
     */
    public AccessPoint copy() {
        AccessPoint accessPoint = new AccessPoint();
        accessPoint.setSsid(ssid);
        accessPoint.setBssid(bssid);
        accessPoint.setChannel(channel);
        accessPoint.setRssi(rssi);
        accessPoint.setKeyType(keyType);
        accessPoint.setCipherType(cipherType);
        accessPoint.setPassword(password);
        accessPoint.setWirelessBand(wirelessBand);
        accessPoint.setWepKeyFormat(wepKeyFormat);
        accessPoint.setEnabled(enabled);
        accessPoint.setPasswordChangeFrequency(passwordChangeFrequency);
        accessPoint.setChannelStatus(channelStatus);
        accessPoint.setUplinkSpeed(uplinkSpeed);
        accessPoint.setConnected(isConnected);
        accessPoint.setSecured(isSecured);
        accessPoint.setSsidHidden(ssidHidden);
        accessPoint.setWepIndex(wepIndex);
        return accessPoint;
    }

    /**
     * Returned exactly as stored; unlike APInfo.getBSSID, nothing is upper-cased.
     */
    public String getBssid() {
        return bssid;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    /**
     * APInfo.getAPInfo matches this type's getValue text exactly against EncryptionCrypto names.
     */
    public AccessPointCipherType getCipherType() {
        return cipherType;
    }

    public Boolean getConnected() {
        return isConnected;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getId() {
        return id;
    }

    public AccessPointKeyType getKeyType() {
        return keyType;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getPassword() {
        return password;
    }

    public PasswordChangeFrequency getPasswordChangeFrequency() {
        return passwordChangeFrequency;
    }

    public Integer getRssi() {
        return rssi;
    }

    public Boolean getSecured() {
        return isSecured;
    }

    public String getSsid() {
        return ssid;
    }

    public Boolean getSsidHidden() {
        return ssidHidden;
    }

    public Integer getUplinkSpeed() {
        return uplinkSpeed;
    }

    public WepKeyIndex getWepIndex() {
        return wepIndex;
    }

    public String getWepKeyFormat() {
        return wepKeyFormat;
    }

    public String getWirelessBand() {
        return wirelessBand;
    }

    /**
     * Returns the same field as getEnabled. The Boolean is null when never set, so unboxing it in
     * a condition would throw NullPointerException.
     */
    public Boolean isEnabled() {
        return enabled;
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

    public void setCipherType(AccessPointCipherType cipherType) {
        this.cipherType = cipherType;
    }

    public void setConnected(Boolean connected) {
        isConnected = connected;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyType(AccessPointKeyType keyType) {
        this.keyType = keyType;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordChangeFrequency(PasswordChangeFrequency passwordChangeFrequency) {
        this.passwordChangeFrequency = passwordChangeFrequency;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    /**
     * The field is named isSecured while its accessors are getSecured and setSecured;
     * APInfo.getAccessPoint fills it from a primitive flag.
     */
    public void setSecured(Boolean secured) {
        isSecured = secured;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSsidHidden(Boolean ssidHidden) {
        this.ssidHidden = ssidHidden;
    }

    public void setUplinkSpeed(Integer uplinkSpeed) {
        this.uplinkSpeed = uplinkSpeed;
    }

    public void setWepIndex(WepKeyIndex wepIndex) {
        this.wepIndex = wepIndex;
    }

    public void setWepKeyFormat(String wepKeyFormat) {
        this.wepKeyFormat = wepKeyFormat;
    }

    public void setWirelessBand(String wirelessBand) {
        this.wirelessBand = wirelessBand;
    }
}
