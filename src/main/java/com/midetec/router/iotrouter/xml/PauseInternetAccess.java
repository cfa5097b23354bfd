/*
 * Maps the pause_internet_access request, which carries a ClientList block, a minutes count and
 * the MobileDeviceInfo block, each optional.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "pause_internet_access")
public class PauseInternetAccess {

    /**
     * This is a single ClientList element bound to its own class, not an inline list of the kind
     * GuestWlanConfig uses.
     */
    @Element(name = "ClientList", required = false)
    private ClientList clientList;

    /**
     * This is an Integer so that a missing minutes element stays null rather than becoming 0; no
     * range check is made on the count.
     */
    @Element(name = "minutes", required = false)
    private Integer minutes;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    public ClientList getClientList ( ) {
        return this.clientList;
    }

    public Integer getMinutes ( ) {
        return this.minutes;
    }

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public void setClientList (ClientList clientList ) {
        this.clientList = clientList;
    }

    public void setMinutes (Integer minutes ) {
        this.minutes = minutes;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

}
