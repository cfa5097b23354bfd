package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "set_device_name")
public class SetDeviceName {

    // Both elements are optional. A null name is omitted from the request rather than sent empty.
    @Element(name = "device_name", required = false)
    private String deviceName;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Getter for property 'deviceName'.
     *
     * @return Value for property 'deviceName'.
     */
    public String getDeviceName() {
        return deviceName;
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
     * Setter for property 'deviceName'.
     *
     * @param deviceName Value to set for property 'deviceName'.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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
