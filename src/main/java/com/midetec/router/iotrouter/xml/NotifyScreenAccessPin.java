/*
 * Maps the notify_screen_access_pin request, which carries an enabled flag, a pincode and the
 * MobileDeviceInfo block, all of them optional.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "notify_screen_access_pin")
public class NotifyScreenAccessPin {

    /**
     * This is a Boolean rather than a boolean, so a missing enabled element stays null and can be
     * told apart from false.
     */
    @Element(name = "enabled", required = false)
    private Boolean enabled;

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * The pincode is kept as text, so any leading zeros in the element survive a read and a write.
     */
    @Element(name = "pincode", required = false)
    private String pincode;

    public Boolean getEnabled ( ) {
        return this.enabled;
    }

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public String getPincode ( ) {
        return this.pincode;
    }

    public void setEnabled (Boolean enabled ) {
        this.enabled = enabled;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setPincode (String pincode ) {
        this.pincode = pincode;
    }

}
