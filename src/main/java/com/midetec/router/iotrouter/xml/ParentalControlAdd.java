/*
 * Maps the parental_control_add request, which carries one device element bound to the Device
 * class plus the MobileDeviceInfo block.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "parental_control_add")
public class ParentalControlAdd {

    /**
     * The element is named device in lower case while the class is Device. Because required=false,
     * a request without it parses with this field null.
     */
    @Element(name = "device", required = false)
    private Device device;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public Device getDevice ( ) {
        return this.device;
    }

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public void setDevice (Device device ) {
        this.device = device;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

}
