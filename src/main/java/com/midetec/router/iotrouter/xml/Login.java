/*
 * Maps the login XML request element, which carries a MobileDeviceInfo block and a UserCredential
 * block, each bound to its own class by Simple XML.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "login")
public class Login {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * The XML element is named UserCredential but the field is typed Credential. Both children are
     * optional, so a login without credentials still parses, with this field null.
     */
    @Element(name = "UserCredential", required = false)
    private Credential userCredential;

    public MobileDeviceInfo getMobileDeviceInfo ( ) {
        return this.mobileDeviceInfo;
    }

    public Credential getUserCredential ( ) {
        return this.userCredential;
    }

    public void setMobileDeviceInfo (MobileDeviceInfo mobileDeviceInfo ) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setUserCredential (Credential userCredential ) {
        this.userCredential = userCredential;
    }

}
