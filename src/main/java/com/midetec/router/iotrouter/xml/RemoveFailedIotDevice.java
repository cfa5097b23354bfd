/*
 * Maps the remove_failed_iot_device request, which can identify a device in two ways: a
 * device_address block bound to DeviceAddress, and a device_uid string. It also carries the
 * MobileDeviceInfo block.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "remove_failed_iot_device")
public class RemoveFailedIotDevice {

    /**
     * The two identifiers are optional and independent, so a request may carry either one, both or
     * neither and still parse.
     */
    @Element(name = "device_address", required = false)
    private DeviceAddress deviceAddress;

    @Element(name = "device_uid", required = false)
    private String deviceUid;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public DeviceAddress getDeviceAddress ( ) {
        return this.deviceAddress;
    }

    public String getDeviceUid ( ) {
        return this.deviceUid;
    }

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public void setDeviceAddress (DeviceAddress deviceAddress ) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceUid (String deviceUid ) {
        this.deviceUid = deviceUid;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

}
