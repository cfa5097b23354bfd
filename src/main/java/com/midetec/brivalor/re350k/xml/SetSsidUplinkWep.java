/*
 * Binds the set_ssid_uplink_wep request, sending the mobile device's details with a WepConnInfo.
 * Either element may be left unset and is then omitted on output.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_ssid_uplink_wep")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetSsidUplinkWep
{
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * WepConnInfo holds the same fields as the downlink's WirelessWepSetting plus a bssid.
     */
    @Element(name = "WepConnInfo", required = false)
    private WepConnInfo wepConnInfo;

    public MobileDeviceInfo getMobileDeviceInfo()
    {
        return mobileDeviceInfo;
    }

    public WepConnInfo getWepConnInfo()
    {
        return wepConnInfo;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo)
    {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setWepConnInfo(WepConnInfo wepConnInfo)
    {
        this.wepConnInfo = wepConnInfo;
    }
}
