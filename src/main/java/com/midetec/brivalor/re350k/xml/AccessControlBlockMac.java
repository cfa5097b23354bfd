/*
 * Maps a MAC address string and a MobileDeviceInfo record to the access_control_block_mac XML
 * element through Simple XML annotations.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "access_control_block_mac")
public class AccessControlBlockMac {
    /**
     * Both children are optional: a null field is left out when written, and a missing element
     * reads back as null.
     */
    @Element(name = "MacAddr", required = false)
    private String macAddr;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public String getMacAddr() {
        return macAddr;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
