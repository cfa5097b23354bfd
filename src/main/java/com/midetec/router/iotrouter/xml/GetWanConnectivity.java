/*
 * Builds the get_wan_connectivity request body for Simple XML. The caller sets the optional
 * MobileDeviceInfo, and leaving it null drops that child from the written element.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Request body for get_wan_connectivity, carrying only the optional MobileDeviceInfo.
 */
@Root(name = "get_wan_connectivity")
@Namespace(reference = "http://iot-router.example/")
public class GetWanConnectivity {

    @Element(required = false, name = "MobileDeviceInfo")
    private MobileDeviceInfo mobileDeviceInfo;

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
