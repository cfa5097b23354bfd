/*
 * Binds the set_wan_config element, which wraps a nested WanConfig element and optional device
 * info into one request body.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_wan_config")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetWanConfig {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Optional, so a null WanConfig produces a request with no configuration child rather than an
     * error.
     */
    @Element(name = "WanConfig", required = false)
    private WanConfig wanConfig;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public WanConfig getWanConfig() {
        return wanConfig;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setWanConfig(WanConfig wanConfig) {
        this.wanConfig = wanConfig;
    }
}
