/*
 * Collects the settings needed to join a wireless network: SSID, BSSID, band, security mode,
 * encryption and passphrase. The constructor copies all but the passphrase from an APInfo and
 * derives the band from the channel. getSoapObject then packs the six values into a SOAP property
 * list, so the passphrase must be set separately and the band, security and encryption must be
 * non-null first.
 */
package com.jaltatia.hellotp.model;

import android.content.Context;

import app.soap.SoapPropertyList;
import app.soap.SoapProperty;

import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.EncryptionCrypto;
import com.midetec.iot.devices.common.WirelessSecurity;

import app.core.WifiNetworkManager;

import java.io.Serializable;
import java.util.Vector;

import org.ksoap2.serialization.PropertyInfo;

public class ConnectionInfo implements Serializable {

    // Instance variables
    private String              mSSID       = null;
    private String              mBSSID      = null;
    private WirelessBand        mBand       = null;
    private WirelessSecurity    mSecurity   = null;
    private EncryptionCrypto    mEncryption = null;
    private String              mPassword   = null;

    public ConnectionInfo ( APInfo apInfo ) {
        populateConnectionInfo(apInfo);
    }

    private void populateConnectionInfo ( APInfo apInfo ) {

        // A null APInfo leaves every field null, and a later getSoapObject call will then throw on
        // the band.
        if ( apInfo == null )
            return;

        setBSSID(apInfo.getBSSID());
        setSSID(apInfo.getSSID());
        setBand(apInfo.getChannel());
        setSecurity(apInfo.getSecurity());
        setEncryption(apInfo.getEncryption());
    }

    /**
     * Any channel that WifiNetworkManager accepts as valid is taken as 2.4 GHz; every other
     * channel, including invalid ones, is treated as 5 GHz.
     */
    private void setBand ( int channel ) {
        if (WifiNetworkManager.getInstance().isValidChannel(channel)) {
            setBand(WirelessBand.BAND_2G);
        } else {
            setBand(WirelessBand.BAND_5G);
        }
    }

    public String getBSSID () {
        return mBSSID;
    }

    public WirelessBand getBand () {
        return mBand;
    }

    public EncryptionCrypto getEncryption () {
        return mEncryption;
    }

    public String getPassword () {
        return mPassword;
    }

    public String getSSID () {
        return mSSID;
    }

    public WirelessSecurity getSecurity () {
        return mSecurity;
    }

    /**
     * Properties are added in a fixed order: ssid, bssid, band, wpa_mode, passphrase, encryption.
     * Band, security and encryption are sent as their toString() values, so each must be set or
     * this throws NullPointerException; SSID, BSSID and password are passed as they are and may be
     * null.
     */
    public SoapPropertyList getSoapObject ( Context context ) {

        Vector<SoapProperty> params = new Vector<SoapProperty>();

        // Set SSID
        params
                .add(new SoapProperty(
                                "ssid", PropertyInfo.STRING_CLASS, getSSID()));
        // Set BSSID
        params
                .add(new SoapProperty(
                                "bssid", PropertyInfo.STRING_CLASS, getBSSID()));
        // Set Band
        params
                .add(new SoapProperty(
                                "band", PropertyInfo.STRING_CLASS, getBand()
                                        .toString()));
        // Set Security
        params
                .add(new SoapProperty("wpa_mode", PropertyInfo.STRING_CLASS,
                                getSecurity().toString()));
        // Set Password
        params
                .add(new SoapProperty("passphrase",
                                PropertyInfo.STRING_CLASS, getPassword()));
        // Set Encryption Type
        params.add(new SoapProperty("encryption",
                        PropertyInfo.STRING_CLASS, getEncryption().toString()));

        return new SoapPropertyList(params);
    }

    public void setBSSID ( String bssid ) {
        mBSSID = bssid;
    }

    public void setBand ( WirelessBand band ) {
        mBand = band;
    }

    public void setEncryption ( EncryptionCrypto encryption ) {
        mEncryption = encryption;
    }

    public void setPassword ( String password ) {
        mPassword = password;
    }

    public void setSSID ( String ssid ) {
        mSSID = ssid;
    }

    public void setSecurity ( WirelessSecurity security ) {
        mSecurity = security;
    }

}
