package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//This behaves as a DTO
@SuppressWarnings( {"unused"})
@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "resume_internet_access")
public class ResumeInternetAccess {

    // Both elements are optional. A null client list is omitted from the output rather than
    // written as an empty element.
    @Element(name = "ClientList", required = false)
    private ClientList clientList;

    // The element name is case sensitive and differs in style from the snake_case names used
    // elsewhere.
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Getter for property 'clientList'.
     *
     * @return Value for property 'clientList'.
     */
    public ClientList getClientList() {
        return clientList;
    }

    /**
     * Getter for property 'mobileDeviceInfo'.
     *
     * @return Value for property 'mobileDeviceInfo'.
     */
    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    /**
     * Setter for property 'clientList'.
     *
     * @param clientList Value to set for property 'clientList'.
     */
    public void setClientList(ClientList clientList) {
        this.clientList = clientList;
    }

    /**
     * Setter for property 'mobileDeviceInfo'.
     *
     * @param mobileDeviceInfo Value to set for property 'mobileDeviceInfo'.
     */
    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }
}
