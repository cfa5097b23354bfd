/*
 * Maps a band string and a MobileDeviceInfo record to the get_ap_list element; both are optional
 * and omitted when null.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "get_ap_list")
public class GetApList {

    /**
     * Band is free text: nothing here restricts it to particular values, and a null band leaves
     * the element out entirely.
     */
    @Element(name = "Band", required = false)
    private String band;

    @Element(name = "MobileDeviceInfo", required = false)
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
