/*
 * Builds the request that changes the router LED state for a given mobile device. Simple XML
 * writes it under the service namespace.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_led")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetLed {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * The LED state is passed as free text with no check here; null omits the element.
     */
    @Element(name = "RouterLedStatus", required = false)
    private String routerLedStatus;

    public SetLed() {

    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public String getRouterLedStatus() {
        return routerLedStatus;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setRouterLedStatus(String routerLedStatus) {
        this.routerLedStatus = routerLedStatus;
    }
}
