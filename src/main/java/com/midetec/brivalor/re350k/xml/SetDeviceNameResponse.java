/*
 * Reply to a rename request holding only the result text; Simple XML's default strict reading
 * rejects a reply whose child elements have no matching field here.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_device_nameResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetDeviceNameResponse {

    /**
     * Optional, so an empty reply body still parses and yields null.
     */
    @Element(name = "set_device_nameResult", required = false)
    private String setDeviceNameResult;

    public SetDeviceNameResponse() {

    }


    public String getSetDeviceNameResult() {
        return setDeviceNameResult;
    }

    public void setSetDeviceNameResult(String setDeviceNameResult) {
        this.setDeviceNameResult = setDeviceNameResult;
    }

}
