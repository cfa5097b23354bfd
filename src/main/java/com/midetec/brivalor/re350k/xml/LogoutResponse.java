/*
 * Reply to logout, with only a result string, which is null when the reply has no logoutResult
 * element.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "logoutResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class LogoutResponse {
    @Element(required = false, name = "logoutResult")
    private String logoutResult;

    public String getLogoutResult() {
        return logoutResult;
    }

    public void setLogoutResult(String logoutResult) {
        this.logoutResult = logoutResult;
    }
}
