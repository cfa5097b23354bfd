/*
 * Request body for get_blocked_client_count, which carries only the optional MobileDeviceInfo
 * block.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_blocked_client_count")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetBlockedClientCount {

    /**
     * When this is null, the element is omitted and an empty request root is written.
     */
    @Element(required = false, name = "MobileDeviceInfo")
    private MobileDeviceInfo mobileDeviceInfo;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
