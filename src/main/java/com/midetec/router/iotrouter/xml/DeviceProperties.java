/*
 * Carries a device's address, control block and uid as three optional child elements of
 * DeviceProperties, which Simple XML binds to the private fields that the getters and setters
 * expose unchanged. DeviceAddress and DeviceControl are nested objects mapped by their own
 * annotations.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "DeviceProperties")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeviceProperties {

    /**
     * Each field is optional: an absent element leaves the field null on read, and a null field is
     * left out when written.
     */
    @Element(required = false, name = "device_address")
    private DeviceAddress deviceAddress;

    @Element(required = false, name = "device_control")
    private DeviceControl deviceControl;

    @Element(required = false, name = "device_uid")
    private String deviceUid;

    public DeviceAddress getDeviceAddress() {
        return this.deviceAddress;
    }

    public DeviceControl getDeviceControl() {
        return this.deviceControl;
    }

    public String getDeviceUid() {
        return this.deviceUid;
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
}
