/*
 * Maps the get_wireless_configResponse XML element to a result string and a nested WlanConfig
 * block, using Simple XML annotations. Both children are optional, so a reply that lacks either
 * one still parses and leaves that field null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "get_wireless_configResponse")
public class GetWirelessConfigResponse {

    /**
     * Holds the text of the result element exactly as received; it is null when the reply omits
     * the element.
     */
    @Element(name = "get_wireless_configResult", required = false)
    private String getWirelessConfigResult;

    @Element(name = "WlanConfig", required = false)
    private WlanConfig wlanConfig;

    public String getGetWirelessConfigResult ( ) {
        return this.getWirelessConfigResult;
    }

    public WlanConfig getWlanConfig ( ) {
        return this.wlanConfig;
    }

    public void setGetWirelessConfigResult (String getWirelessConfigResult ) {
        this.getWirelessConfigResult = getWirelessConfigResult;
    }

    public void setWlanConfig (WlanConfig wlanConfig ) {
        this.wlanConfig = wlanConfig;
    }

}
