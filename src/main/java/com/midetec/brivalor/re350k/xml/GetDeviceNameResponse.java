/*
 * Reply to get_device_name, holding the device name and a result string as plain text. Either may
 * be null when the reply omits it.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_device_nameResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class GetDeviceNameResponse {
    /**
     * Its getter is named getDeviceName, and the result getter has the doubled prefix
     * getGetDeviceNameResult.
     */
    @Element(required = false, name = "DeviceName")
    private String deviceName;

    @Element(required = false, name = "get_device_nameResult")
    private String getDeviceNameResult;

    public String getDeviceName() {
        return deviceName;
    }

    public String getGetDeviceNameResult() {
        return getDeviceNameResult;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setGetDeviceNameResult(String getDeviceNameResult) {
        this.getDeviceNameResult = getDeviceNameResult;
    }
}
