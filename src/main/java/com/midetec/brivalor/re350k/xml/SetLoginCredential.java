/*
 * Builds the request that sets login credentials for a mobile device. Both parts are nested
 * objects, which Simple XML writes under the tag names given here.
 */
package com.midetec.brivalor.re350k.xml;

import com.midetec.router.iotrouter.xml.MobileDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_login_credential")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetLoginCredential {

    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;

    /**
     * Nested UserCredential, written under this tag; a null value leaves credentials out of the
     * request entirely.
     */
    @Element(name = "UserCredential", required = false)
    private UserCredential userCredential;

    public SetLoginCredential() {

    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return mobileDeviceInfo;
    }

    public UserCredential getUserCredential() {
        return userCredential;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setUserCredential(UserCredential userCredential) {
        this.userCredential = userCredential;
    }
}
