/*
 * Maps the open_iot_network_enrollment request, which holds a MobileDeviceInfo block, a
 * network_type number and a seconds count, each optional.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "open_iot_network_enrollment")
public class OpenIotNetworkEnrollment {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Unlike in OpenIotNetwork, network_type stays a raw Integer here, so no id check happens on
     * read. NetworkType.valueOf turns it into a constant and throws for any id outside 0 to 7.
     */
    @Element(name = "network_type", required = false)
    private Integer networkType;

    /**
     * This is null when the seconds element is absent.
     */
    @Element(name = "seconds", required = false)
    private Integer seconds;

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public Integer getNetworkType ( ) {
        return this.networkType;
    }

    public Integer getSeconds ( ) {
        return this.seconds;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setNetworkType (Integer networkType ) {
        this.networkType = networkType;
    }

    public void setSeconds (Integer seconds ) {
        this.seconds = seconds;
    }

}
