/*
 * Builds the get_system_info request body for Simple XML. The caller sets the optional
 * MobileDeviceInfo, and leaving it null drops that child from the written element.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Request body for get_system_info, carrying only the optional MobileDeviceInfo.
 */
@Root(name = "get_system_info")
@Namespace(reference = "http://iot-router.example/")
public class GetSystemInfo {

    @Element(required = false, name = "MobileDeviceInfo")
    private MobileDeviceInfo mobileDeviceInfo;

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
