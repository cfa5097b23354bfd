/*
 * Request body for get_client_list, carrying a ConnectionMode value and the caller's
 * MobileDeviceInfo as optional child elements.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_client_list")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetClientList {

    /**
     * Converted by Simple XML through ConnectionMode's own mapping; leaving it null omits
     * connection_mode from the request entirely.
     */
    @Element(required = false, name = "connection_mode")
    private ConnectionMode connectionMode;

    @Element(required = false, name = "MobileDeviceInfo")
    private MobileDeviceInfo mobileDeviceInfo;

    public ConnectionMode getConnectionMode() {
        return this.connectionMode;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public void setConnectionMode(ConnectionMode connectionMode) {
        this.connectionMode = connectionMode;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
