package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "remove_iot_device")
public class RemoveIotDevice {

    // All three elements are optional, so any of them may be null after parsing. An absent element
    // is simply left out when writing.
    @Element(name = "device_address", required = false)
    private DeviceAddress deviceAddress;

    // This is a plain string, so it is not checked against deviceAddress; both may be sent
    // together.
    @Element(name = "device_uid", required = false)
    private String deviceUid;

    // The element name uses a different casing from the snake_case siblings and must match exactly
    // for Simple XML to bind it.
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Getter for property 'deviceAddress'.
     *
     * @return Value for property 'deviceAddress'.
     */
    public DeviceAddress getDeviceAddress() {
        return deviceAddress;
    }

    /**
     * Getter for property 'deviceUid'.
     *
     * @return Value for property 'deviceUid'.
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * Getter for property 'mobileDeviceInfo'.
     *
     * @return Value for property 'mobileDeviceInfo'.
     */
    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    /**
     * Setter for property 'deviceAddress'.
     *
     * @param deviceAddress Value to set for property 'deviceAddress'.
     */
    public void setDeviceAddress(DeviceAddress deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    /**
     * Setter for property 'deviceUid'.
     *
     * @param deviceUid Value to set for property 'deviceUid'.
     */
    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    /**
     * Setter for property 'mobileDeviceInfo'.
     *
     * @param mobileDeviceInfo Value to set for property 'mobileDeviceInfo'.
     */
    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
