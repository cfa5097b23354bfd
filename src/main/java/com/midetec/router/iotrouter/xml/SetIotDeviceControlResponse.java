/*
 * Reads the set_iot_device_controlResponse element, whose single optional child holds the call's
 * result as plain text.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_iot_device_controlResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetIotDeviceControlResponse {

    /**
     * Null when the element is absent from the XML, so check for null before comparing the result.
     */
    @Element(name = "set_iot_device_controlResult", required = false)
    private String setIotDeviceControlResult;

    public String getSetIotDeviceControlResult() {
        return setIotDeviceControlResult;
    }

    public void setSetIotDeviceControlResult(String setIotDeviceControlResult) {
        this.setIotDeviceControlResult = setIotDeviceControlResult;
    }
}
