/*
 * Request body for block_client_mac that names a client by its mac_addr string and sends it with
 * the mobile device info. No format check is done here, so the address goes out as the caller set
 * it.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "block_client_mac")
@Namespace(reference = "http://tpra.tp-link.com/")
public class BlockClientMac {
    @Element(name = "mac_addr", required = false)
    private String macAddr;
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public String getMacAddr() {
        return this.macAddr;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
