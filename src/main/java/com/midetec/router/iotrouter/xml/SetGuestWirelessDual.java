/*
 * Maps the set_guest_wireless_dual XML element to a Java object through Simple XML annotations, so
 * one instance can be written as a request body or read back from one. Each annotated private
 * field becomes a child element under a root that carries the fixed namespace. The getters and
 * setters only read and write those fields and share no other state. Only the two band enable
 * flags are required, so serializing with either one null fails, while every other field is left
 * out of the XML when null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_guest_wireless_dual")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetGuestWirelessDual {

    /**
     * Optional nested element. Its tag keeps the capitalised MobileDeviceInfo spelling, unlike its
     * snake_case siblings, so any rename must match the XML tag exactly.
     */
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    @Element(name = "password", required = false)
    private String password;

    @Element(name = "password_change_frequency", required = false)
    private PasswordChangeFrequency passwordChangeFrequency;

    @Element(name = "security_type", required = false)
    private SecurityType securityType;

    /**
     * Boxed rather than primitive, so an unset flag is null. Because it is required, Simple XML
     * rejects a missing w2g_enable when reading and a null value when writing.
     */
    @Element(name = "w2g_enable", required = true)
    private Boolean w2GEnable;

    @Element(name = "w2g_ssid", required = false)
    private String w2GSsid;

    /**
     * Follows the same required rule as w2g_enable. The two flags are independent, so each band
     * can be on or off on its own.
     */
    @Element(name = "w5g_enable", required = true)
    private Boolean w5GEnable;

    @Element(name = "w5g_ssid", required = false)
    private String w5GSsid;

    @Element(name = "WpaInfo", required = false)
    private WpaInfo wpaInfo;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public String getPassword() {
        return password;
    }

    public PasswordChangeFrequency getPasswordChangeFrequency() {
        return passwordChangeFrequency;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public Boolean getW2GEnable() {
        return w2GEnable;
    }

    public String getW2GSsid() {
        return w2GSsid;
    }

    public Boolean getW5GEnable() {
        return w5GEnable;
    }

    public String getW5GSsid() {
        return w5GSsid;
    }

    public WpaInfo getWpaInfo() {
        return wpaInfo;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordChangeFrequency(PasswordChangeFrequency passwordChangeFrequency) {
        this.passwordChangeFrequency = passwordChangeFrequency;
    }

    public void setSecurityType(SecurityType securityType) {
        this.securityType = securityType;
    }

    public void setW2GEnable(Boolean w2GEnable) {
        this.w2GEnable = w2GEnable;
    }

    public void setW2GSsid(String w2GSsid) {
        this.w2GSsid = w2GSsid;
    }

    public void setW5GEnable(Boolean w5GEnable) {
        this.w5GEnable = w5GEnable;
    }

    public void setW5GSsid(String w5GSsid) {
        this.w5GSsid = w5GSsid;
    }

    public void setWpaInfo(WpaInfo wpaInfo) {
        this.wpaInfo = wpaInfo;
    }
}
