package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "set_guest_wireless")
public class SetGuestWireless {

    // Every element here is optional, so a partial request that sets only some fields is
    // serialised without the others.
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    // The password is held as plain text in this object and written as-is into the XML.
    @Element(name = "password", required = false)
    private String password;

    @Element(name = "password_change_frequency", required = false)
    private PasswordChangeFrequency passwordChangeFrequency;

    // Enum values must match SecurityType constant names exactly, or parsing fails.
    @Element(name = "security_type", required = false)
    private SecurityType securityType;

    @Element(name = "ssid", required = false)
    private String ssid;

    // The band is a free-form string with no validation in this class.
    @Element(name = "wireless_band", required = false)
    private String wirelessBand;

    // This may be sent alongside password and securityType. Nothing here enforces which of them
    // takes priority.
    @Element(name = "WpaInfo", required = false)
    private WpaInfo wpaInfo;

    /**
     * Getter for property 'mobileDeviceInfo'.
     *
     * @return Value for property 'mobileDeviceInfo'.
     */
    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    /**
     * Getter for property 'password'.
     *
     * @return Value for property 'password'.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Getter for property 'passwordChangeFrequency'.
     *
     * @return Value for property 'passwordChangeFrequency'.
     */
    public PasswordChangeFrequency getPasswordChangeFrequency() {
        return passwordChangeFrequency;
    }

    /**
     * Getter for property 'securityType'.
     *
     * @return Value for property 'securityType'.
     */
    public SecurityType getSecurityType() {
        return securityType;
    }

    /**
     * Getter for property 'ssid'.
     *
     * @return Value for property 'ssid'.
     */
    public String getSsid() {
        return ssid;
    }

    /**
     * Getter for property 'wirelessBand'.
     *
     * @return Value for property 'wirelessBand'.
     */
    public String getWirelessBand() {
        return wirelessBand;
    }

    /**
     * Getter for property 'wpaInfo'.
     *
     * @return Value for property 'wpaInfo'.
     */
    public WpaInfo getWpaInfo() {
        return wpaInfo;
    }

    /**
     * Setter for property 'mobileDeviceInfo'.
     *
     * @param mobileDeviceInfo Value to set for property 'mobileDeviceInfo'.
     */
    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    /**
     * Setter for property 'password'.
     *
     * @param password Value to set for property 'password'.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Setter for property 'passwordChangeFrequency'.
     *
     * @param passwordChangeFrequency Value to set for property 'passwordChangeFrequency'.
     */
    public void setPasswordChangeFrequency(PasswordChangeFrequency passwordChangeFrequency) {
        this.passwordChangeFrequency = passwordChangeFrequency;
    }

    /**
     * Setter for property 'securityType'.
     *
     * @param securityType Value to set for property 'securityType'.
     */
    public void setSecurityType(SecurityType securityType) {
        this.securityType = securityType;
    }

    /**
     * Setter for property 'ssid'.
     *
     * @param ssid Value to set for property 'ssid'.
     */
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Setter for property 'wirelessBand'.
     *
     * @param wirelessBand Value to set for property 'wirelessBand'.
     */
    public void setWirelessBand(String wirelessBand) {
        this.wirelessBand = wirelessBand;
    }

    /**
     * Setter for property 'wpaInfo'.
     *
     * @param wpaInfo Value to set for property 'wpaInfo'.
     */
    public void setWpaInfo(WpaInfo wpaInfo) {
        this.wpaInfo = wpaInfo;
    }
}
