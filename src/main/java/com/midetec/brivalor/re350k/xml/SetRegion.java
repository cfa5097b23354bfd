/*
 * Builds the request that sets the router region for a mobile device. Simple XML serializes it
 * under the service namespace and omits null fields.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_region")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetRegion {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Region is sent as text exactly as the caller sets it.
     */
    @Element(name = "Region", required = false)
    private String region;

    public SetRegion() {

    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public String getRegion() {
        return region;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
