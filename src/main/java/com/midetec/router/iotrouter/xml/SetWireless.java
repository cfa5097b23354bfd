/*
 * Binds the set_wireless element, which sends an ssid, a password and a wireless band together
 * with optional device info. Every child is optional, so only the fields that were set appear in
 * the written XML, and absent ones read back as null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_wireless")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetWireless {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Omitted from the XML when null, and no length or format rule is applied here.
     */
    @Element(name = "password", required = false)
    private String password;

    @Element(name = "ssid", required = false)
    private String ssid;

    /**
     * A plain string rather than a typed value, and the class does not check which bands are
     * accepted.
     */
    @Element(name = "wireless_band", required = false)
    private String wirelessBand;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWirelessBand() {
        return wirelessBand;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWirelessBand(String wirelessBand) {
        this.wirelessBand = wirelessBand;
    }
}
