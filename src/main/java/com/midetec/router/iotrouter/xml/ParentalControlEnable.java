/*
 * Maps the parental_control_enable request, which carries only the optional MobileDeviceInfo block
 * and no other parameters. Apart from its root name, its shape matches parental_control_disable.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "parental_control_enable")
public class ParentalControlEnable {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

}
