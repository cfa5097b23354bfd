/*
 * Reply to enable_wireless, reduced to its enable_wirelessResult element held as a string.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "enable_wirelessResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class EnableWirelessResponse {

    /**
     * If the element is absent from a reply, this is null; parsing does not fail because required
     * is false.
     */
    @Element(required = false, name = "enable_wirelessResult")
    private String enableWirelessResult;

    public String getEnableWirelessResult() {
        return this.enableWirelessResult;
    }

    public void setEnableWirelessResult(String enableWirelessResult) {
        this.enableWirelessResult = enableWirelessResult;
    }
}
