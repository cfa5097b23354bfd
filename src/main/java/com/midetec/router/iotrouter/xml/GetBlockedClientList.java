/*
 * Request body for get_blocked_client_list, sending start_index and clients_count alongside the
 * caller's MobileDeviceInfo, each an optional element that Simple XML binds to a private field.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_blocked_client_list")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetBlockedClientList {

    /**
     * Both the index and the count pass through unchecked; nothing here rejects a negative value
     * or ties the count to what get_blocked_client_count returned.
     */
    @Element(required = false, name = "clients_count")
    private Integer clientsCount;

    @Element(required = false, name = "MobileDeviceInfo")
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Boxed, so leaving the start index unset drops the element instead of sending 0.
     */
    @Element(required = false, name = "start_index")
    private Integer startIndex;

    public Integer getClientsCount() {
        return this.clientsCount;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public Integer getStartIndex() {
        return this.startIndex;
    }

    public void setClientsCount(Integer clientsCount) {
        this.clientsCount = clientsCount;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }
}
