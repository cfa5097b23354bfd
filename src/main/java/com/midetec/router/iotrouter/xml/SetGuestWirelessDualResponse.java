/*
 * Binds the set_guest_wireless_dualResponse element, whose root name is the request element's name
 * with Response added, so a reply can be read into fields. Both children are optional, and any
 * child that is absent stays null after reading.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_guest_wireless_dualResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetGuestWirelessDualResponse {

    @Element(name = "password", required = false)
    private String password;

    /**
     * Kept as raw text and not parsed, so callers must interpret its contents themselves.
     */
    @Element(name = "set_guest_wireless_dualResult", required = false)
    private String setGuestWirelessDualResult;

    public String getPassword() {
        return password;
    }

    public String getSetGuestWirelessDualResult() {
        return setGuestWirelessDualResult;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSetGuestWirelessDualResult(String setGuestWirelessDualResult) {
        this.setGuestWirelessDualResult = setGuestWirelessDualResult;
    }
}
