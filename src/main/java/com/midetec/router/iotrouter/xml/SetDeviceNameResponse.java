package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "set_device_nameResponse")
public class SetDeviceNameResponse {

    // Optional result element; null when it is absent from the reply.
    @Element(name = "set_device_nameResult", required = false)
    private String setDeviceNameResult;

    /**
     * Getter for property 'setDeviceNameResult'.
     *
     * @return Value for property 'setDeviceNameResult'.
     */
    public String getSetDeviceNameResult() {
        return setDeviceNameResult;
    }

    /**
     * Setter for property 'setDeviceNameResult'.
     *
     * @param setDeviceNameResult Value to set for property 'setDeviceNameResult'.
     */
    public void setSetDeviceNameResult(String setDeviceNameResult) {
        this.setDeviceNameResult = setDeviceNameResult;
    }
}
