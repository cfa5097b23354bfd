/*
 * Request body for close_iot_network_enrollment with the mobile device info and a network_type.
 * Here network_type is a plain Integer rather than the NetworkType enum used by close_iot_network,
 * so values are not checked against named constants.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "close_iot_network_enrollment")
@Namespace(reference = "http://tpra.tp-link.com/")
public class CloseIotNetworkEnrollment {
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;
    @Element(name = "network_type", required = false)
    private Integer networkType;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public Integer getNetworkType() {
        return this.networkType;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setNetworkType(Integer networkType) {
        this.networkType = networkType;
    }
}
