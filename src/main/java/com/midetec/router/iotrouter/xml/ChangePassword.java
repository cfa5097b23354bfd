/*
 * Request body for change_password that bundles the current credential, the new password, its
 * confirmation and the mobile device info. Every element is optional and all four are copied to
 * XML as set.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "change_password")
@Namespace(reference = "http://tpra.tp-link.com/")
public class ChangePassword {
    /**
     * The confirmation is carried separately from new_password, and nothing in this class compares
     * the two values.
     */
    @Element(name = "confirm_new_password", required = false)
    private String confirmNewPassword;
    /**
     * The current credential is a nested Credential element named CurrentCredential, not a plain
     * password string like the new values.
     */
    @Element(name = "CurrentCredential", required = false)
    private Credential currentCredential;
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;
    @Element(name = "new_password", required = false)
    private String newPassword;

    public String getConfirmNewPassword() {
        return this.confirmNewPassword;
    }

    public Credential getCurrentCredential() {
        return this.currentCredential;
    }

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public String getNewPassword() {
        return this.newPassword;
    }

    public void setConfirmNewPassword(String confirmNewPassword) {
        this.confirmNewPassword = confirmNewPassword;
    }

    public void setCurrentCredential(Credential currentCredential) {
        this.currentCredential = currentCredential;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
