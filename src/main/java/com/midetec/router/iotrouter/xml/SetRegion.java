/*
 * Binds the set_region element, which sends a region string with optional device info. Both
 * children are optional, and null ones are omitted.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_region")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetRegion {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * A free-form string, and nothing here limits it to a known set of values.
     */
    @Element(name = "region", required = false)
    private String region;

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
