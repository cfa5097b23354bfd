/*
 * Reads the set_iot_device_nameResponse element into one optional result string.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_iot_device_nameResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetIotDeviceNameResponse {

    /**
     * Left null when the reply omits this element. Simple XML raises no error because required is
     * false.
     */
    @Element(name = "set_iot_device_nameResult", required = false)
    private String setIotDeviceNameResult;

    public String getSetIotDeviceNameResult() {
        return setIotDeviceNameResult;
    }

    public void setSetIotDeviceNameResult(String setIotDeviceNameResult) {
        this.setIotDeviceNameResult = setIotDeviceNameResult;
    }
}
