/*
 * Maps the set_ssid_downlink_wep request element to and from a Java object through Simple XML
 * annotations, pairing the mobile device's details with a WirelessWepSetting. Both children are
 * optional, so reading a message that lacks one leaves that field null, and writing skips any
 * field still null instead of failing.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_ssid_downlink_wep")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetSsidDownlinkWep
{
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    @Element(name = "WirelessWepSetting", required = false)
    private WirelessWepSetting wirelessWepSetting;

    public MobileDeviceInfo getMobileDeviceInfo()
    {
        return mobileDeviceInfo;
    }

    public WirelessWepSetting getWirelessWepSetting()
    {
        return wirelessWepSetting;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo)
    {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setWirelessWepSetting(WirelessWepSetting wirelessWepSetting)
    {
        this.wirelessWepSetting = wirelessWepSetting;
    }
}
