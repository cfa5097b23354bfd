/*
 * Binds the set_iot_device_name element for Simple XML, pairing a new device name with optional
 * target identifiers and device info. Every field is optional, so an instance with nothing set
 * serializes to an empty root element, and any absent child reads back as null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_iot_device_name")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetIotDeviceName {

    @Element(name = "device_address", required = false)
    private DeviceAddress deviceAddress;

    /**
     * Optional even though it is the value being set. Nothing here checks that it is non-null or
     * non-empty before it is written.
     */
    @Element(name = "device_name", required = false)
    private String deviceName;

    /**
     * The uid and device_address are parallel optional identifiers, and the class neither requires
     * one of them nor checks that they agree.
     */
    @Element(name = "device_uid", required = false)
    private String deviceUid;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public DeviceAddress getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public void setDeviceAddress(DeviceAddress deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
