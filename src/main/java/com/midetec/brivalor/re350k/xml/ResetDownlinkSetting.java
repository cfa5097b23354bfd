/*
 * Request body for the reset_downlink_setting call. Like GetUplinkRssi, it sends a Band element
 * alongside the MobileDeviceInfo.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "reset_downlink_setting")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class ResetDownlinkSetting {
    /**
     * Free text with no check on its value. A null band drops the Band element from the request
     * entirely.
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
