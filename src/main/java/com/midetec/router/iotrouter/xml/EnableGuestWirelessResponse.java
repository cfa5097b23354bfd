/*
 * Reply to enable_guest_wireless; Simple XML reads the single result element into a string field.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "enable_guest_wirelessResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class EnableGuestWirelessResponse {

    /**
     * Because the element is not required, a reply without it still parses and the getter returns
     * null, so check for null before comparing the text.
     */
    @Element(required = false, name = "enable_guest_wirelessResult")
    private String enableGuestWirelessResult;

    public String getEnableGuestWirelessResult() {
        return this.enableGuestWirelessResult;
    }

    public void setEnableGuestWirelessResult(String enableGuestWirelessResult) {
        this.enableGuestWirelessResult = enableGuestWirelessResult;
    }
}
