/*
 * Maps the open_iot_network request, which names a network family and a duration in seconds
 * alongside the MobileDeviceInfo block.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "open_iot_network")
public class OpenIotNetwork {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Because the type is NetworkType, this element goes through NetworkTypeConverter rather than
     * being read as a raw number or a constant name.
     */
    @Element(name = "network_type", required = false)
    private NetworkType networkType;

    /**
     * This is an Integer so that a missing time_seconds element stays null instead of becoming 0.
     */
    @Element(name = "time_seconds", required = false)
    private Integer timeSeconds;

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public NetworkType getNetworkType ( ) {
        return this.networkType;
    }

    public Integer getTimeSeconds ( ) {
        return this.timeSeconds;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setNetworkType (NetworkType networkType ) {
        this.networkType = networkType;
    }

    public void setTimeSeconds (Integer timeSeconds ) {
        this.timeSeconds = timeSeconds;
    }

}
