/*
 * Request holding the settings for one wireless network: SSID, a cipher type and a key type as
 * enums, a password, a WEP key value and format, and a band. Every field is plain and mutable,
 * with a getter and setter, and the method string is the constant setWirelessAdvanced. Nothing is
 * validated or defaulted, so any field left unset stays null.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;

public class SetWirelessAdvancedRequest extends Request{

    private String            ssid;
    private AccessPointCipherType    encryption;
    /**
     * WEP key value and format are raw strings kept apart from password, and nothing here checks
     * them against the chosen encryption.
     */
    private String            wepKeyValue;
    private String            wepKeyFormat;
    private String            password;
    private AccessPointKeyType      securityType;
    /**
     * Free text rather than an enum, so this class does not limit which band values are sent.
     */
    private String wirelessBand;

    public SetWirelessAdvancedRequest() {

    }

    public AccessPointCipherType getEncryption() {
        return encryption;
    }

    @Override
	public String getMethod() {
        return "setWirelessAdvanced";
    }

    public String getPassword() {
        return password;
    }

    public AccessPointKeyType getSecurityType() {
        return securityType;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWepKeyFormat() {
        return wepKeyFormat;
    }

    public String getWepKeyValue() {
        return wepKeyValue;
    }

    public String getWirelessBand() {
        return wirelessBand;
    }

    public void setEncryption(AccessPointCipherType encryption) {
        this.encryption = encryption;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecurityType(AccessPointKeyType securityType) {
        this.securityType = securityType;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWepKeyFormat(String wepKeyFormat) {
        this.wepKeyFormat = wepKeyFormat;
    }

    public void setWepKeyValue(String wepKeyValue) {
        this.wepKeyValue = wepKeyValue;
    }

    public void setWirelessBand(String wirelessBand) {
        this.wirelessBand = wirelessBand;
    }
}
