/*
 * Maps the lights_on XML request element, whose only child is an optional MobileDeviceInfo block.
 * Simple XML fills that block on read and leaves it out on write while it is null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "lights_on")
public class LightsOn {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

}
