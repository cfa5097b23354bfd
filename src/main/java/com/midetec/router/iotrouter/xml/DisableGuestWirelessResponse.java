/*
 * Reply to disable_guest_wireless holding only its result element as a string; the root name is
 * the request name plus Response.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "disable_guest_wirelessResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class DisableGuestWirelessResponse {

    /**
     * Stays null when the reply has no result element, since the element is not required, so treat
     * null separately from any returned text.
     */
    @Element(required = false, name = "disable_guest_wirelessResult")
    private String disableGuestWirelessResult;

    public String getDisableGuestWirelessResult() {
        return this.disableGuestWirelessResult;
    }

    public void setDisableGuestWirelessResult(String disableGuestWirelessResult) {
        this.disableGuestWirelessResult = disableGuestWirelessResult;
    }
}
