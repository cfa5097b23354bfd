package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "remove_failed_iot_deviceResponse")
public class RemoveFailedIotDeviceResponse {

    // The response element is optional, so a reply without it leaves this field null. Callers must
    // treat null as "no result" and not as failure text.
    @Element(name = "remove_failed_iot_deviceResult", required = false)
    private String removeFailedIotDeviceResult;

    /**
     * Getter for property 'removeFailedIotDeviceResult'.
     *
     * @return Value for property 'removeFailedIotDeviceResult'.
     */
    public String getRemoveFailedIotDeviceResult() {
        return removeFailedIotDeviceResult;
    }

    /**
     * Setter for property 'removeFailedIotDeviceResult'.
     *
     * @param removeFailedIotDeviceResult Value to set for property 'removeFailedIotDeviceResult'.
     */
    public void setRemoveFailedIotDeviceResult(String removeFailedIotDeviceResult) {
        this.removeFailedIotDeviceResult = removeFailedIotDeviceResult;
    }
}
