/*
 * Builds the request that renames the device, carrying the new name and the sending mobile
 * device's details. Simple XML serializes it under the service namespace.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_device_name")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetDeviceName {

    /**
     * Sent as given; no length or character rule is applied, and a null name leaves the element
     * out.
     */
    @Element(name = "DeviceName", required = false)
    private String deviceName;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public SetDeviceName() {

    }

    public String getDeviceName() {
        return deviceName;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
