/*
 * Reply to disable_wireless, exposing its result element as a plain string through the getter and
 * setter.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "disable_wirelessResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DisableWirelessResponse {

    /**
     * Not required, so a reply lacking disable_wirelessResult parses without error and the field
     * stays null.
     */
    @Element(required = false, name = "disable_wirelessResult")
    private String disableWirelessResult;

    public String getDisableWirelessResult() {
        return this.disableWirelessResult;
    }

    public void setDisableWirelessResult(String disableWirelessResult) {
        this.disableWirelessResult = disableWirelessResult;
    }
}
