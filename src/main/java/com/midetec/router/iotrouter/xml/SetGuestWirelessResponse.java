/*
 * Binds the set_guest_wirelessResponse element so a reply can be read through Simple XML. It has
 * the same shape as the dual reply, a password and a result string, and differs only in the root
 * and result element names.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_guest_wirelessResponse")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetGuestWirelessResponse {

    @Element(name = "password", required = false)
    private String password;

    /**
     * Optional, so a reply without this element reads back with a null result instead of failing.
     */
    @Element(name = "set_guest_wirelessResult", required = false)
    private String setGuestWirelessResult;

    public String getPassword() {
        return password;
    }

    public String getSetGuestWirelessResult() {
        return setGuestWirelessResult;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSetGuestWirelessResult(String setGuestWirelessResult) {
        this.setGuestWirelessResult = setGuestWirelessResult;
    }
}
