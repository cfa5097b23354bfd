/*
 * Request body for enable_guest_wireless, matching the disable variant field for field: an
 * optional MobileDeviceInfo block and an optional band string, both bound by Simple XML.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "enable_guest_wireless")
@Namespace(reference = "http://tpra.tp-link.com/")
public class EnableGuestWireless {

    /**
     * MobileDeviceInfo is serialized through its own annotations, and leaving it null drops the
     * element from the request.
     */
    @Element(required = false, name = "MobileDeviceInfo")
    private MobileDeviceInfo mobileDeviceInfo;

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
