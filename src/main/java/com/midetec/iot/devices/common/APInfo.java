/*
 * Describes a Wi-Fi access point for onboarding and converts it to and from AccessPoint. getAPInfo
 * and getAccessPoint map key types onto WirelessSecurity names by swapping '-' and '_', and map
 * cipher types onto EncryptionCrypto by identical name. setCapabilities parses a capabilities
 * string into encryption, security and the secured flag. Those fields can also be set directly, so
 * whichever call runs last wins. The is* checks use the enums first and fall back on the raw
 * capabilities text.
 */
package com.midetec.iot.devices.common;

import java.io.Serializable;

public class APInfo implements Serializable {

    private static final String TAG = APInfo.class.getSimpleName();
    private String mSSID;
    private String mBSSID;
    private String mCapabilities;
    private int mChannel;
    private WirelessSecurity mSecurity;
    private EncryptionCrypto mEncryption;
    private int mRSSI;
    private String mPassphrase;
    private boolean mIsSecured;
    private boolean mSavePassword;

    /**
     * Returns null for null input. SSID and password are always copied. A null key type returns
     * right after that, leaving security and encryption null. The secured flag is not set here, so
     * it stays false.
     */
    public static APInfo getAPInfo(AccessPoint apInfo) {
        if (apInfo == null) {
            return null;
        }
        APInfo ai = new APInfo();
        ai.setSSID(apInfo.getSsid());
        if (apInfo.getBssid() != null) {
            ai.setBSSID(apInfo.getBssid());
        }

        ai.setPassphrase(apInfo.getPassword());
        if (apInfo.getKeyType() == null) {
            return ai;
        }
        // WEP maps to security NONE and encryption WEP, which is the pairing getAccessPoint turns
        // back into key type WEP.
        if (apInfo.getKeyType() == AccessPointKeyType.WEP) {
            ai.setSecurity(WirelessSecurity.NONE);
            ai.setEncryption(EncryptionCrypto.WEP);
            return ai;
        }

        // The key type's value has '-' replaced by '_' before valueOf; a value such as "WPA2-PSK"
        // would look up WPA2_PSK. A value with no matching constant makes valueOf throw
        // IllegalArgumentException.
        ai.setSecurity(WirelessSecurity.valueOf(apInfo.getKeyType().getValue().replace('-', '_')));
        // A null cipher leaves encryption null. Otherwise its value must match an EncryptionCrypto
        // name exactly.
        if (apInfo.getCipherType() != null) {
            ai.setEncryption(EncryptionCrypto.valueOf(apInfo.getCipherType().getValue()));
        }

        return ai;
    }

    /**
     * Returns null for null input. Encryption WEP becomes key type WEP with cipher NONE.
     */
    public static AccessPoint getAccessPoint(APInfo apInfo) {
        if (apInfo == null) {
            return null;
        }
        AccessPoint ai = new AccessPoint();
        ai.setSsid(apInfo.getSSID());
        if (apInfo.getBSSID() != null) {
            ai.setBssid(apInfo.getBSSID());
        }
        ai.setPassword(apInfo.getPassphrase());
        if (apInfo.getEncryption() == EncryptionCrypto.WEP) {
            ai.setKeyType(AccessPointKeyType.WEP);
            ai.setCipherType(AccessPointCipherType.NONE);
        } else {
            // For a non-WEP APInfo, both security and encryption must be set: toString on null
            // throws NullPointerException. Underscores turn back into hyphens, so WPA2_PSK would
            // look up "WPA2-PSK", and names missing from the target enum make valueOf throw.
            ai.setKeyType(AccessPointKeyType.valueOf(apInfo.getSecurity().toString().replace('_', '-')));
            ai.setCipherType(AccessPointCipherType.valueOf(apInfo.getEncryption().toString()));
        }
        // Autoboxes the primitive flag, so an AccessPoint built here never has a null secured
        // value.
        ai.setSecured(apInfo.isSecured());
        return ai;
    }

    /**
     * Capabilities must be non-null. Checks run from most to least specific. "WPA2" together with
     * "WPA-" gives WPA_AUTO. "WPA2" alone gives WPA2_ENT with "EAP", otherwise WPA2_PSK. "WPA-"
     * alone gives WPA_ENT or WPA_PSK the same way. Anything else, WEP included, gives NONE. The
     * hyphen in "WPA-" stops "WPA2-PSK" from also matching, so "[WPA2-PSK-CCMP]" yields WPA2_PSK.
     */
    private WirelessSecurity getWifiSecurity(String Capabilities) {
        if (Capabilities.contains("WPA2") && Capabilities.contains("WPA-")) {
            return WirelessSecurity.WPA_AUTO;
        }
        if (Capabilities.contains("WPA2")) {
            if (isEnterpriseSecured(Capabilities)) {
                return WirelessSecurity.WPA2_ENT;
            }
            return WirelessSecurity.WPA2_PSK;
        }
        if (Capabilities.contains("WPA-")) {
            if (isEnterpriseSecured(Capabilities)) {
                return WirelessSecurity.WPA_ENT;
            }
            return WirelessSecurity.WPA_PSK;
        }
        return WirelessSecurity.NONE;
    }

    /**
     * WEP takes priority over any other token. CCMP with TKIP gives AUTO, CCMP alone gives AES and
     * TKIP alone gives TKIP. For example, "[WPA-PSK-CCMP+TKIP]" yields AUTO and "[ESS]" yields
     * NONE.
     */
    private EncryptionCrypto getEncryption(String Capabilities) {
        if (Capabilities.contains("WEP")) {
            return EncryptionCrypto.WEP;
        }
        if (Capabilities.contains("CCMP") && Capabilities.contains("TKIP")) {
            return EncryptionCrypto.AUTO;
        }
        if (Capabilities.contains("CCMP")) {
            return EncryptionCrypto.AES;
        }
        if (Capabilities.contains("TKIP")) {
            return EncryptionCrypto.TKIP;
        }
        return EncryptionCrypto.NONE;
    }

    /**
     * Returns a boxed Boolean that callers unbox in their if conditions; contains never yields
     * null, so that unboxing cannot fail.
     */
    private Boolean isEnterpriseSecured(String capabilities) {
        return capabilities.contains("EAP");
    }

    /**
     * Upper-cases the stored BSSID and writes it back, so the field changes on the first read;
     * null stays null. toString prints the field directly, so it shows the original case until
     * this getter has run.
     */
    public String getBSSID() {
        if (mBSSID != null) {
            mBSSID = mBSSID.toUpperCase();
        }
        return mBSSID;
    }

    public String getCapabilities() {
        return mCapabilities;
    }

    public int getChannel() {
        return mChannel;
    }

    public EncryptionCrypto getEncryption() {
        return mEncryption;
    }

    public String getPassphrase() {
        return mPassphrase;
    }

    public int getRSSI() {
        return mRSSI;
    }

    public String getSSID() {
        return mSSID;
    }

    public WirelessSecurity getSecurity() {
        return mSecurity;
    }

    /**
     * Any security not listed, null and NONE included, gives "NONE"; the result never reflects
     * encryption, so WEP also yields "NONE".
     */
    public String getSecurityOnboardingString() {
        if (mSecurity == WirelessSecurity.WPA_AUTO) {
            return "PSK_AUTO";
        }
        if (mSecurity == WirelessSecurity.WPA2_ENT) {
            return "ENT2";
        }
        if (mSecurity == WirelessSecurity.WPA2_PSK) {
            return "PSK2";
        }
        if (mSecurity == WirelessSecurity.WPA_ENT) {
            return "ENT";
        }
        if (mSecurity == WirelessSecurity.WPA_PSK) {
            return "PSK";
        }
        return "NONE";
    }

    /**
     * Also open when the capabilities are known and have neither "WPA" nor "WEP".
     */
    public boolean isOpen() {
        // Open by enums only when both are NONE; a null encryption with security NONE falls
        // through to the capabilities check.
        if (mSecurity != null && mSecurity == WirelessSecurity.NONE && mEncryption == EncryptionCrypto.NONE) {
            return true;
        }
        return mCapabilities != null && !mCapabilities.contains("WPA") && !mCapabilities.contains("WEP");
    }

    public boolean isSecured() {
        return mIsSecured;
    }

    public boolean isWEP() {
        // Null encryption counts as not WEP.
        return mEncryption != null && mEncryption == EncryptionCrypto.WEP;

    }

    /**
     * Any set security other than NONE returns true, ENT and AUTO variants included. With null or
     * NONE security it falls back to "WPA" appearing anywhere in capabilities.
     */
    public boolean isWPA() {
        if (mSecurity != null && mSecurity != WirelessSecurity.NONE) {
            return true;
        }

        return mCapabilities != null && mCapabilities.contains("WPA");

    }

    public boolean isWireless24() {
        // Channels up to 14 count as 2.4 GHz, so 6 gives true and 36 false. The default 0 of an
        // unset channel also counts as 2.4 GHz.
        return mChannel <= 14;
    }

    public boolean isWireless5() {
        // Plain complement of isWireless24, so an unset channel 0 reads as not 5 GHz.
        return !isWireless24();
    }

    public boolean savePassword() {
        return mSavePassword;
    }

    public void setBSSID(String bSSID) {
        mBSSID = bSSID;
    }

    /**
     * Overwrites encryption, security and the secured flag with values derived from the text.
     * Anything set through setEncryption, setSecurity or setIsSecured earlier is lost. Null input
     * throws NullPointerException in getEncryption. For example, "[WPA2-EAP-CCMP]" gives AES,
     * WPA2_ENT and secured true, while "[WEP]" gives WEP, NONE and secured false.
     */
    public void setCapabilities(String capabilities) {
        mCapabilities = capabilities;
        mEncryption = getEncryption(mCapabilities);
        mSecurity = getWifiSecurity(mCapabilities);
        mIsSecured = mSecurity != WirelessSecurity.NONE;
    }

    public void setChannel(int channel) {
        mChannel = channel;
    }

    /**
     * Leaves the secured flag unchanged, unlike setCapabilities.
     */
    public void setEncryption(EncryptionCrypto encryption) {
        mEncryption = encryption;
    }

    public void setIsSecured(boolean isSecured) {
        mIsSecured = isSecured;
    }

    public void setPassphrase(String passphrase) {
        mPassphrase = passphrase;
    }

    public void setRSSI(int rSSI) {
        mRSSI = rSSI;
    }

    public void setSSID(String sSID) {
        mSSID = sSID;
    }

    public void setSavePassword(boolean save) {
        mSavePassword = save;
    }

    /**
     * Leaves the secured flag unchanged; call setIsSecured as well if it must agree.
     */
    public void setSecurity(WirelessSecurity security) {
        mSecurity = security;
    }

    /**
     * Leaves out the passphrase, channel and RSSI, and prints the BSSID as stored.
     */
    @Override
    public String toString() {
        return "APInfo [ssid=" + mSSID + ", bssid=" + mBSSID + ", security=" + mSecurity + ", encryption=" +
                mEncryption + "]";
    }
}
