/*
 * Binds the set_timezone_index element, which sends a numeric time zone index with optional device
 * info.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_timezone_index")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetTimezoneIndex {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * A boxed Integer, so null omits timezone_index when writing, and a non-integer value in
     * incoming XML fails the read. No range check is made here.
     */
    @Element(name = "timezone_index", required = false)
    private Integer timezoneIndex;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public Integer getTimezoneIndex() {
        return timezoneIndex;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setTimezoneIndex(Integer timezoneIndex) {
        this.timezoneIndex = timezoneIndex;
    }
}
