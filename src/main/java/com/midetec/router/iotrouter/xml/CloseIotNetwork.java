/*
 * Request body for close_iot_network with the mobile device info and a network_type parsed as the
 * NetworkType enum. CloseIotNetworkEnrollment carries the same element name as a raw Integer
 * instead.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "close_iot_network")
@Namespace(reference = "http://tpra.tp-link.com/")
public class CloseIotNetwork {
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;
    @Element(name = "network_type", required = false)
    private NetworkType networkType;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public NetworkType getNetworkType() {
        return this.networkType;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
