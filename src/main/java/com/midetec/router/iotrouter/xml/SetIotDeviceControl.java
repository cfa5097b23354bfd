/*
 * Models the set_iot_device_control element as a Simple XML bound object that carries a control
 * payload plus ways to identify the target. Only device_control is required, so serializing with
 * it null fails. The address, uid and device info are each optional and are omitted when null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_iot_device_control")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetIotDeviceControl {

    /**
     * Both device_address and device_uid are optional, and the class enforces neither, so a caller
     * can send one, both or none.
     */
    @Element(name = "device_address", required = false)
    private DeviceAddress deviceAddress;

    /**
     * Required, so reading XML that lacks device_control throws instead of leaving the field null.
     */
    @Element(name = "device_control", required = true)
    private DeviceControl deviceControl;

    @Element(name = "device_uid", required = false)
    private String deviceUid;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public DeviceAddress getDeviceAddress() {
        return deviceAddress;
    }

    public DeviceControl getDeviceControl() {
        return deviceControl;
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

    public void setDeviceControl(DeviceControl deviceControl) {
        this.deviceControl = deviceControl;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
