package com.jaltatia.hellotp.model;

import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;

import java.io.Serializable;

/**
 * Serializable access point model; setCapabilities derives encryption, security and the secured
 * flag from the scan capabilities string.
 */
public class APInfo implements Serializable {
    private String mSSID;

    private String mBSSID;

    private String mPassphrase;

    private int mChannel;

    private int mRSSI;

    private WirelessSecurity mSecurity;

    private EncryptionCrypto mEncryption;

    private String mCapabilities;

    private boolean mIsSecured;

    private boolean mSavePassword;

    /**
     * Fetch SSID of the access point.
     *
     * @return the SSID of the AP
     */
    public String getSSID() {
        return mSSID;
    }

    /**
     * Set the SSID of the AP.
     *
     * @param ssid AP SSID
     */
    public void setSSID(String ssid) {
        mSSID = ssid;
    }

    /**
     * Fetch the BSSID of the access point.
     *
     * @return the BSSID of the AP
     */
    public String getBSSID() {
        // The stored BSSID is replaced by its upper case form on every read, so later reads and
        // toString see the converted value.
        if (mBSSID != null) {
            mBSSID = mBSSID.toUpperCase();
        }
        return mBSSID;
    }

    /**
     * Set the BSSID of the AP.
     *
     * @param bssid AP BSSID
     */
    public void setBSSID(String bssid) {
        mBSSID = bssid;
    }

    /**
     * Fetch the passphrase of the access point.
     *
     * @return the passphrase of the AP
     */
    public String getPassphrase() {
        return mPassphrase;
    }

    /**
     * Set the passphrase of the AP.
     *
     * @param passphrase AP passphrase
     */
    public void setPassphrase(String passphrase) {
        mPassphrase = passphrase;
    }

    /**
     * Fetch the channel value of the access point.
     *
     * @return the channel
     */
    public int getChannel() {
        return mChannel;
    }

    /**
     * Set the channel value of the AP.
     *
     * @param channel AP channel
     */
    public void setChannel(int channel) {
        mChannel = channel;
    }

    /**
     * Fetch the RSSI of the access point.
     *
     * @return the RSSI
     */
    public int getRSSI() {
        return mRSSI;
    }

    /**
     * Set the RSSI of the access point.
     *
     * @param rssi AP RSSI
     */
    public void setRSSI(int rssi) {
        mRSSI = rssi;
    }

    /**
     * Fetch security of the access point.
     *
     * @return the security
     */
    public WirelessSecurity getSecurity() {
        return mSecurity;
    }

    /**
     *  Get security string of according to onboarding expectation
     *
     * @return the security
     */
    public String getSecurityOnboardingString() {
        // Maps the security to the onboarding token, for example WPA2_PSK to "PSK2"; null or any
        // unlisted value gives "NONE". WirelessSecurity.getOBWirelessSecurity does the reverse
        // mapping.
        if (mSecurity == WirelessSecurity.WPA_AUTO)
            return "PSK_AUTO";
        else if (mSecurity == WirelessSecurity.WPA2_ENT)
            return "ENT2";
        else if (mSecurity == WirelessSecurity.WPA2_PSK)
            return "PSK2";
        else if (mSecurity == WirelessSecurity.WPA_ENT)
            return "ENT";
        else if (mSecurity == WirelessSecurity.WPA_PSK)
            return "PSK";

        return "NONE";
    }

    /**
     * Set the sercurity of the AP.
     *
     * @param security AP security
     */
    public void setSecurity(WirelessSecurity security) {
        mSecurity = security;
    }

    /**
     * Fetch the encryption value of the access point.
     *
     * @return the encryption
     */
    public EncryptionCrypto getEncryption() {
        return mEncryption;
    }

    /**
     * Set the encryption of the AP.
     *
     * @param encryption AP encryption
     */
    public void setEncryption(EncryptionCrypto encryption) {
        mEncryption = encryption;
    }

    /**
     * Fetch the capabilities of the access point.
     *
     * @return the capabilities
     */
    public String getCapabilities() {
        return mCapabilities;
    }

    /**
     * Set the capabilities of the AP.
     *
     * @param capabilities AP capabilities
     */
    public void setCapabilities(String capabilities) {
        mCapabilities = capabilities;

        // Both parsers call contains on the string, so a null capabilities string throws
        // NullPointerException here.
        mEncryption = parseEncryption(mCapabilities);
        mSecurity = parseSecurity(mCapabilities);
        // The secured flag is derived only from security, so WEP-only capabilities still leave it
        // false.
        mIsSecured = mSecurity != WirelessSecurity.NONE;
    }

    /**
     * Checks if access point's security is defined
     *
     * @return true if security is not NONE
     */
    public boolean isSecured() {
        return mIsSecured;
    }

    /**
     * Set the security status of the AP.
     *
     * @param isSecured AP is secured
     */
    public void setIsSecured(boolean isSecured) {
        mIsSecured = isSecured;
    }

    /**
     * Checks if password should be stored in device
     *
     * @return true if password should be stored in device
     */
    public boolean savePassword() {
        return mSavePassword;
    }

    /**
     * Set store the password in device if true.
     *
     * @param savePassword whether the password should be stored
     */
    public void setSavePassword(boolean savePassword) {
        mSavePassword = savePassword;
    }

    /**
     * Check whether a given AP is 2.4GHz or not
     *
     * @return true or false indicate whether this is 2.4 GHz AP
     */
    public boolean isWireless24() {
        // Channels 1 to 14 count as 2.4 GHz; anything higher, for example 36, counts as 5 GHz. An
        // unset channel of 0 counts as 2.4 GHz.
        return mChannel <= 14;
    }

    /**
     * Check whether a given AP is 5.0GHz or not
     *
     * @return true or false indicate whether this is 5.0 GHz AP
     */
    public boolean isWireless5() {
        return !isWireless24();
    }

    private Boolean containsEap(String strCapabilities) {
        return strCapabilities.contains("EAP");
    }

    /**
     * Check the given SSID's encryption type is WPA or not
     *
     * @return true or false indicate whether encryption type is WPA
     */
    public boolean isWPA() {
        // Any security other than NONE counts as WPA; otherwise the raw capabilities string is
        // checked for "WPA".
        if (mSecurity != null) {
            if (mSecurity != WirelessSecurity.NONE) {
                return true;
            }
        }

        if (mCapabilities != null && mCapabilities.contains("WPA")) {
            return true;
        }

        return false;
    }

    /**
     * Check the given SSID's encryption type is WEP or not
     *
     * @return true or false indicate whether encryption type is WEP
     */
    public boolean isWEP() {
        return (mEncryption != null && mEncryption == EncryptionCrypto.WEP);
    }

    /**
     * Check the given SSID's encryption type is None or Open
     *
     * @return true or false indicate whether encryption type is None or Open
     */
    public boolean isOpen() {
        // Open if the parsed values are both NONE, or if capabilities exist without "WPA" or
        // "WEP".
        if (mSecurity != null
                && mSecurity == WirelessSecurity.NONE
                && mEncryption == EncryptionCrypto.NONE) {
            return true;
        }

        if (mCapabilities != null && !mCapabilities.contains("WPA") && !mCapabilities.contains("WEP")) {
            return true;
        }

        return false;
    }

    /**
     * Parse the capabilities and return the appropriate encryption.
     *
     * @param capabilities the network capabilities
     * @return encryption value
     */
    private EncryptionCrypto parseEncryption(String capabilities) {
        // WEP is checked first, and both CCMP and TKIP together give AUTO; for example
        // "[WPA2-PSK-CCMP+TKIP]" gives AUTO and "[WPA2-PSK-CCMP]" gives AES.
        if (capabilities.contains("WEP")) {
            return EncryptionCrypto.WEP;
        } else if (capabilities.contains("CCMP") && capabilities.contains("TKIP")) {
            return EncryptionCrypto.AUTO;
        } else if (capabilities.contains("CCMP")) {
            return EncryptionCrypto.AES;
        } else if (capabilities.contains("TKIP")) {
            return EncryptionCrypto.TKIP;
        }

        return EncryptionCrypto.NONE;
    }

    /**
     * Parse the capabilities and return the appropriate wireless security.
     *
     * @param capabilities the network capabilities
     * @return AP wireless security
     */
    private WirelessSecurity parseSecurity(String capabilities) {
        // "WPA-" with the dash tells WPA1 apart from the "WPA2" substring; having both gives
        // WPA_AUTO whatever the key management.
        if (capabilities.contains("WPA2") && capabilities.contains("WPA-")) {
            return WirelessSecurity.WPA_AUTO;
        } else if (capabilities.contains("WPA2")) {
            // An "EAP" entry marks enterprise authentication; without it the network is taken as
            // PSK.
            if (containsEap(capabilities)) {
                return WirelessSecurity.WPA2_ENT;
            }

            return WirelessSecurity.WPA2_PSK;
        } else if (capabilities.contains("WPA-")) {
            if (containsEap(capabilities)) {
                return WirelessSecurity.WPA_ENT;
            }

            return WirelessSecurity.WPA_PSK;
        }

        return WirelessSecurity.NONE;
    }

    /**
     * Returns a string representation of information the APInfo class holds.
     *
     * @return information in string.
     */
    public String toString() {
        return "APInfo [ssid=" + this.mSSID +
                ", bssid=" + this.mBSSID +
                ", security=" + this.mSecurity +
                ", encryption=" + this.mEncryption + "]";
    }

    /*
    Converting AccessPoint to APInfo bean
     */
    public static APInfo getAPInfo(AccessPoint accessPoint) {
        // A null access point gives null rather than an empty APInfo.
        if (accessPoint == null)
            return null;
        APInfo apInfo = new APInfo();
        apInfo.setSSID(accessPoint.getSsid());

        if (accessPoint.getBssid() != null)
            apInfo.setBSSID(accessPoint.getBssid());

        apInfo.setPassphrase(accessPoint.getPassword());

        if (accessPoint.getKeyType() != null) {

            // WEP key type maps to security NONE with WEP encryption, matching what parseSecurity
            // and parseEncryption give for a WEP-only scan.
            if (accessPoint.getKeyType() == AccessPointKeyType.WEP) {
                apInfo.setSecurity(WirelessSecurity.NONE);
                apInfo.setEncryption(EncryptionCrypto.WEP);
            } else {
                // The key type value is turned into an enum name by changing '-' to '_'; a value
                // with no matching WirelessSecurity constant makes valueOf throw
                // IllegalArgumentException.
                apInfo.setSecurity(WirelessSecurity.valueOf(accessPoint.getKeyType()
                        .getValue().replace('-', '_')));
                if (accessPoint.getCipherType() != null) {
                    apInfo.setEncryption(EncryptionCrypto.valueOf(accessPoint.getCipherType().getValue()));
                }
            }
        }
        return apInfo;
    }

    public static AccessPoint getAccessPoint(APInfo apInfo) {

        // A null APInfo gives null.
        if (apInfo == null)
            return null;

        AccessPoint accessPoint = new AccessPoint();
        accessPoint.setSsid(apInfo.getSSID());

        if (apInfo.getBSSID() != null)
            accessPoint.setBssid(apInfo.getBSSID());

        accessPoint.setPassword(apInfo.getPassphrase());

        // WEP encryption is checked first, since its security is NONE and would otherwise map to a
        // NONE key type.
        if (apInfo.getEncryption() == EncryptionCrypto.WEP) {
            accessPoint.setKeyType(AccessPointKeyType.WEP);
            accessPoint.setCipherType(AccessPointCipherType.NONE);
        } else {
            // Security and encryption must both be set here: a null one throws
            // NullPointerException, and a name with no matching constant after changing '_' to '-'
            // throws IllegalArgumentException.
            accessPoint.setKeyType(AccessPointKeyType.valueOf(apInfo.getSecurity()
                    .toString().replace('_', '-')));
            accessPoint.setCipherType(AccessPointCipherType.valueOf(apInfo.getEncryption().toString()));
        }

        accessPoint.setSecured(apInfo.isSecured());

        return accessPoint;
    }
}
