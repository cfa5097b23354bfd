/*
 * Builds the request that turns a downlink on or off for one band on behalf of a mobile device.
 * Simple XML writes only the non-null fields under the service namespace.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_downlink_onoff")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetDownlinkOnoff {

    /**
     * Band is plain text and is not validated here.
     */
    @Element(name = "Band", required = false)
    private String band;

    /**
     * A null Enable drops the element entirely, so the request then states neither on nor off.
     */
    @Element(name = "Enable", required = false)
    private Boolean enable;
    /**
     * Written under the MobileDeviceInfo tag regardless of the nested class's own root name.
     */
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public SetDownlinkOnoff() {

    }

    public String getBand() {
        return band;
    }

    public Boolean getEnable() {
        return enable;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
