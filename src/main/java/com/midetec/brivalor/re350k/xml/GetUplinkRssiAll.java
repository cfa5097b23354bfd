/*
 * Request body for the get_uplink_rssi_all call. It has no Band element, and the matching reply
 * returns both Rssi2G and Rssi5G in place of one Rssi value.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_uplink_rssi_all")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class GetUplinkRssiAll {
    @Element(required = false, name = "MobileDeviceInfo")
    private MobileDeviceInfo mobileDeviceInfo;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
