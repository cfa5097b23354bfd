/*
 * Request body for bind_cloud that carries an email and password alongside the mobile device info.
 * All three elements are optional. The password is held and serialized as a plain String, so it
 * appears in the XML exactly as set.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "bind_cloud")
@Namespace(reference = "http://tpra.tp-link.com/")
public class BindCloud {
    @Element(name = "email", required = false)
    private String email;
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;
    @Element(name = "password", required = false)
    private String password;

    public String getEmail() {
        return this.email;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public String getPassword() {
        return this.password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
