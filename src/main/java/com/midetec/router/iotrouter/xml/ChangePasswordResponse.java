/*
 * Reply to change_password carrying one optional result string that reads as null when absent.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "change_passwordResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class ChangePasswordResponse {
    @Element(name = "change_passwordResult", required = false)
    private String changePasswordResult;

    public String getChangePasswordResult() {
        return this.changePasswordResult;
    }

    public void setChangePasswordResult(String changePasswordResult) {
        this.changePasswordResult = changePasswordResult;
    }
}
