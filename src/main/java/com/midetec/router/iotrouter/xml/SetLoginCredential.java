/*
 * Binds the set_login_credential element so that a user credential and optional device info can be
 * written as one XML body.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_login_credential")
@Namespace(reference="http://tpra.tp-link.com/")
public class SetLoginCredential {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * The element tag is UserCredential while the field type is Credential. The tag, not the class
     * name, decides the XML, and a null value omits the element.
     */
    @Element(name = "UserCredential", required = false)
    private Credential userCredential;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public Credential getUserCredential() {
        return userCredential;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setUserCredential(Credential userCredential) {
        this.userCredential = userCredential;
    }
}
