package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * One access control entry of the range extender: a client name and its MAC address.
 */
@Root(name = "AccessCtlInfo")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class AccessControlInfo {

    @Element(name = "name", required = false)
    private String name;

    @Element(name = "mac_address", required = false)
    private String macAddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
