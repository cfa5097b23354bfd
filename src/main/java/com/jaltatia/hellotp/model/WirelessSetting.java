/*
 * Holds one wireless network's settings (name, passphrase, security mode, encryption and band),
 * filled in through the setters and read back through the getters. getSoapObject turns the current
 * values into a SOAP property list, sending each one as a string under a fixed key, plus a nested
 * radius_info list. Band, security and encryption are converted with toString, so all three must
 * be set before getSoapObject is called or it throws NullPointerException.
 */
package com.jaltatia.hellotp.model;

import android.content.Context;

import app.soap.SoapPropertyList;
import app.soap.SoapProperty;

import com.midetec.iot.devices.common.EncryptionCrypto;
import com.midetec.iot.devices.common.WirelessSecurity;

import java.io.Serializable;
import java.util.Vector;

import org.ksoap2.serialization.PropertyInfo;

public class WirelessSetting implements Serializable {

    private String mSSID;

    private String mPassword;

    private WirelessSecurity mSecurity;

    private EncryptionCrypto mEncryption;

    private WirelessBand mBand;

    public WirelessBand getBand() {
        return mBand;
    }

    public EncryptionCrypto getEncryption() {
        return mEncryption;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getSSID() {
        return mSSID;
    }

    public WirelessSecurity getSecurity() {
        return mSecurity;
    }

    /**
     * Properties appear in the order they are added: ssid, band, wpa_mode, passphrase, encryption,
     * then radius_info. The SSID and passphrase are passed as they are, so null values reach the
     * SOAP layer unchanged.
     */
    public SoapPropertyList getSoapObject(Context context) {
        Vector<Object> vector = new Vector<Object>();

        vector.add(new SoapProperty("ssid", PropertyInfo.STRING_CLASS, getSSID()));
        vector.add(new SoapProperty("band", PropertyInfo.STRING_CLASS, getBand().toString()));
        vector.add(new SoapProperty("wpa_mode", PropertyInfo.STRING_CLASS, getSecurity().toString()));
        vector.add(new SoapProperty("passphrase", PropertyInfo.STRING_CLASS, getPassword()));
        vector.add(new SoapProperty("encryption", PropertyInfo.STRING_CLASS, getEncryption().toString()));

        // The three radius entries are always sent with fixed empty values, whatever the other
        // settings hold.
        Vector<Object> radiusVector = new Vector<Object>();
        radiusVector.add(new SoapProperty("radius_ip", PropertyInfo.STRING_CLASS, ""));
        radiusVector.add(new SoapProperty("radius_port", PropertyInfo.STRING_CLASS, ""));
        radiusVector.add(new SoapProperty("radius_secret", PropertyInfo.STRING_CLASS, ""));
        SoapPropertyList radiusInfo = new SoapPropertyList(radiusVector);
        vector.add(new SoapProperty("radius_info", PropertyInfo.OBJECT_CLASS, radiusInfo));

        return new SoapPropertyList(vector);
    }

    public void setBand(WirelessBand band) {
        this.mBand = band;
    }

    public void setEncryption(EncryptionCrypto encryption) {
        this.mEncryption = encryption;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setSSID(String SSID) {
        this.mSSID = SSID;
    }

    public void setSecurity(WirelessSecurity security) {
        this.mSecurity = security;
    }
}
