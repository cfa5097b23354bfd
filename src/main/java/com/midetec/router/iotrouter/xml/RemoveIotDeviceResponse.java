package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "remove_iot_deviceResponse")
public class RemoveIotDeviceResponse {

    // Optional result element; null when the reply omits it, and the string is passed through
    // unparsed.
    @Element(name = "remove_iot_deviceResult", required = false)
    private String removeIotDeviceResult;

    /**
     * Getter for property 'removeIotDeviceResult'.
     *
     * @return Value for property 'removeIotDeviceResult'.
     */
    public String getRemoveIotDeviceResult() {
        return removeIotDeviceResult;
    }

    /**
     * Setter for property 'removeIotDeviceResult'.
     *
     * @param removeIotDeviceResult Value to set for property 'removeIotDeviceResult'.
     */
    public void setRemoveIotDeviceResult(String removeIotDeviceResult) {
        this.removeIotDeviceResult = removeIotDeviceResult;
    }
}
