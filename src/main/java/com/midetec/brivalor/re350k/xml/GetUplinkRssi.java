/*
 * Request body for the get_uplink_rssi call. Unlike the plain requests, it adds a Band element
 * next to the MobileDeviceInfo.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_uplink_rssi")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class GetUplinkRssi {
    /**
     * Sent as free text with no check on its value. If it is left null, Simple XML omits the Band
     * element from the request.
     */
    @Element(required = false, name = "Band")
    private String band;

    @Element(required = false, name = "MobileDeviceInfo")
    private MobileDeviceInfo mobileDeviceInfo;

    public String getBand() {
        return band;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
