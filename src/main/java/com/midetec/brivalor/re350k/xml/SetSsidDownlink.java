/*
 * Builds the request that sets the downlink SSID. The actual wireless values sit in a nested
 * WirelessSetting, and the mobile device details go beside it. Simple XML writes both under the
 * tag names given here.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_ssid_downlink")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetSsidDownlink {
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Written as a nested element; a null value sends the request with no wireless settings at
     * all.
     */
    @Element(name = "WirelessSetting", required = false)
    private WirelessSetting wirelessSetting;

    public SetSsidDownlink() {

    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public WirelessSetting getWirelessSetting() {
        return wirelessSetting;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setWirelessSetting(WirelessSetting wirelessSetting) {
        this.wirelessSetting = wirelessSetting;
    }
}
