package com.jaltatia.hellotp.model;

import android.content.Context;

import app.soap.SoapPropertyList;
import app.soap.SoapProperty;

import java.io.Serializable;
import java.util.Vector;

import org.ksoap2.serialization.PropertyInfo;

/**
 * WEP join parameters. getSoapObject turns them into SOAP properties, where the WEP index is sent
 * as a "WEP_INDEX_<n>" string.
 */
public class WepInfo
        implements Serializable {

    private String mSSID = null;
    private String mBSSID = null;
    private WirelessBand mBand = null;
    /**
     * Defaults to 0, which is sent as "WEP_INDEX_0" if it is never set.
     */
    private int mWepIndex = 0;
    private String mPassphrase = null;

    /**
     * Returns the BSSID of the SSID.
     *
     * @return String
     */
    public String getBSSID() {
        return mBSSID;
    }

    /**
     * Returns the radio band on which the relay is connected to.
     *
     * @return WirelessBand
     */
    public WirelessBand getBand() {
        return mBand;
    }

    /**
     * Returns the wireless password.
     *
     * @return String
     */
    public String getPassphrase() {
        return mPassphrase;
    }

    /**
     * Returns the wireless SSID.
     *
     * @return String
     */
    public String getSSID() {
        return mSSID;
    }

    /**
     * Returns the WEP index if encryption is done using WEP.
     *
     * @return int
     */
    public int getWepIndex() {
        return mWepIndex;
    }

    /**
     * Sets the BSSID of the SSID.
     *
     * @param bssid
     */
    public void setBSSID(String bssid) {
        this.mBSSID = bssid;
    }

    /**
     * Sets the radio band on which the relay is connected to.
     *
     * @param band
     */
    public void setBand(WirelessBand band) {
        this.mBand = band;
    }

    /**
     * Sets the wireless password
     *
     * @param passphrase
     */
    public void setPassphrase(String passphrase) {
        this.mPassphrase = passphrase;
    }

    /**
     * Sets the wireless SSID.
     *
     * @param ssid
     */
    public void setSSID(String ssid) {
        this.mSSID = ssid;
    }

    /**
     * Sets WEP Index if encryption is done using WEP.
     *
     * @param wepIndex
     */
    public void setWepIndex(int wepIndex) {
        this.mWepIndex = wepIndex;
    }

    /**
     * Builds the SOAP property list in a fixed order: ssid, bssid, band, key_index, passphrase.
     * bssid is left out when it is null. A null band throws NullPointerException from toString.
     */
    public SoapPropertyList getSoapObject(Context context) {
        Vector<SoapProperty> properties = new Vector<>();
        properties.add(new SoapProperty("ssid", PropertyInfo.STRING_CLASS, getSSID()));
        if(getBSSID() != null) {
            properties.add(new SoapProperty("bssid",PropertyInfo.STRING_CLASS,getBSSID()));
        }
        properties.add(new SoapProperty("band", PropertyInfo.STRING_CLASS, getBand().toString()));
        // For example, a WEP index of 2 is sent as "WEP_INDEX_2".
        properties.add(new SoapProperty("key_index", PropertyInfo.STRING_CLASS, "WEP_INDEX_" + getWepIndex()));
        properties.add(new SoapProperty("passphrase", PropertyInfo.STRING_CLASS, getPassphrase()));
        return new SoapPropertyList(properties);
    }

}
