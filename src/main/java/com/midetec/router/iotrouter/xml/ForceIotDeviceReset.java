/*
 * Request body for force_iot_device_reset, combining the caller's MobileDeviceInfo with an integer
 * network type and a seconds count, each an optional element bound by Simple XML.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "force_iot_device_reset")
@Namespace(reference = "http://tpra.tp-link.com/")
public class ForceIotDeviceReset {

    @Element(required = false, name = "MobileDeviceInfo")
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Integer codes are passed through as given; this class does not limit their range or check
     * network_type against known values.
     */
    @Element(required = false, name = "network_type")
    private Integer networkType;

    /**
     * Boxed, so an unset count is omitted from the XML instead of being sent as 0.
     */
    @Element(required = false, name = "seconds")
    private Integer seconds;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public Integer getNetworkType() {
        return this.networkType;
    }

    public Integer getSeconds() {
        return this.seconds;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setNetworkType(Integer networkType) {
        this.networkType = networkType;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }
}
