/*
 * Maps the parental_control_delete request, which names its target by a mac_address string rather
 * than a full device element, plus the MobileDeviceInfo block.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "parental_control_delete")
public class ParentalControlDelete {

    /**
     * Kept as raw text; reading does not check the format of the address.
     */
    @Element(name = "mac_address", required = false)
    private String macAddress;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public String getMacAddress ( ) {
        return this.macAddress;
    }

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public void setMacAddress (String macAddress ) {
        this.macAddress = macAddress;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

}
