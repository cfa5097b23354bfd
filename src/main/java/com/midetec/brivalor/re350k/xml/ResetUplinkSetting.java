/*
 * Builds the request to reset uplink settings for one band; Simple XML writes the root element in
 * the service namespace and emits only the fields that are set.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "reset_uplink_setting")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class ResetUplinkSetting {

    /**
     * Band is free text with no check here; a null band is left out of the written XML.
     */
    @Element(name = "Band", required = false)
    private String band;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public ResetUplinkSetting() {

    }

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
