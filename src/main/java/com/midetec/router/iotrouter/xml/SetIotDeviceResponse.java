/*
 * Reads the set_iot_deviceResponse element, whose only optional child is the result text of the
 * call.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_iot_deviceResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetIotDeviceResponse {

    /**
     * Kept as a raw string, and a reply without this element leaves it null.
     */
    @Element(name = "set_iot_deviceResult", required = false)
    private String setIotDeviceResult;

    public String getSetIotDeviceResult() {
        return setIotDeviceResult;
    }

    public void setSetIotDeviceResult(String setIotDeviceResult) {
        this.setIotDeviceResult = setIotDeviceResult;
    }
}
