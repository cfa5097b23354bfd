/*
 * Request body for disable_guest_wireless, pairing the caller's MobileDeviceInfo with a wireless
 * band string. Simple XML fills or writes both private fields, and the accessors pass values
 * through unchanged.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "disable_guest_wireless")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DisableGuestWireless {

    @Element(required = false, name = "MobileDeviceInfo")
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Kept as free text, so any band value is sent exactly as set, and nothing here checks it
     * against a known list.
     */
    @Element(required = false, name = "wireless_band")
    private String wirelessBand;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public String getWirelessBand() {
        return this.wirelessBand;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setWirelessBand(String wirelessBand) {
        this.wirelessBand = wirelessBand;
    }
}
