/*
 * Request named setGuestWireless that holds the settings for one guest wireless network. These are
 * the SSID, band, cipher, key type, how often the password rotates, and two password strings.
 * Every field is a nullable holder set independently. Nothing here checks that the values fit
 * together, for example that a password is present when securityType needs one.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;

public class SetGuestWirelessRequest extends Request {

    private String ssid;
    /**
     * The band is free text, not an enum, so any string, including null or empty, is stored
     * without a check.
     */
    private String wirelessBand;
    private AccessPointCipherType encryption;
    /**
     * NEVER is one of the choices, so turning rotation off is an explicit value; a null here means
     * the setting was not given.
     */
    private PasswordChangeFrequency passwordChangeFrequency;
    private AccessPointKeyType securityType;
    /**
     * password and wpaPassword are independent fields. Setting one does not change or clear the
     * other, and the class does not choose which of them applies.
     */
    private String password;
    private String wpaPassword;

    public AccessPointCipherType getEncryption() {
        return encryption;
    }

    @Override
    public String getMethod() {
        return "setGuestWireless";
    }

    public String getPassword() {
        return password;
    }

    public PasswordChangeFrequency getPasswordChangeFrequency() {
        return passwordChangeFrequency;
    }

    public AccessPointKeyType getSecurityType() {
        return securityType;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWirelessBand() {
        return wirelessBand;
    }

    public String getWpaPassword() {
        return wpaPassword;
    }

    public void setEncryption(AccessPointCipherType encryption) {
        this.encryption = encryption;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordChangeFrequency(PasswordChangeFrequency passwordChangeFrequency) {
        this.passwordChangeFrequency = passwordChangeFrequency;
    }

    public void setSecurityType(AccessPointKeyType securityType) {
        this.securityType = securityType;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWirelessBand(String wirelessBand) {
        this.wirelessBand = wirelessBand;
    }

    public void setWpaPassword(String wpaPassword) {
        this.wpaPassword = wpaPassword;
    }
}
