/*
 * Holds the reply to a credential change. Besides the result text, it may carry a full
 * RouterDeviceInfo describing the router, which Simple XML builds as a nested object.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "set_login_credentialResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class SetLoginCredentialResponse {

    /**
     * Null when the reply leaves out the device block, so a caller must check it before reading
     * router details.
     */
    @Element(name = "RouterDeviceInfo", required = false)
    private RouterDeviceInfo routerDeviceInfo;

    @Element(name = "set_login_credentialResult", required = false)
    private String setLoginCredentialResult;

    public SetLoginCredentialResponse() {

    }

    public RouterDeviceInfo getRouterDeviceInfo() {
        return routerDeviceInfo;
    }

    public String getSetLoginCredentialResult() {
        return setLoginCredentialResult;
    }

    public void setRouterDeviceInfo(RouterDeviceInfo routerDeviceInfo) {
        this.routerDeviceInfo = routerDeviceInfo;
    }

    public void setSetLoginCredentialResult(String setLoginCredentialResult) {
        this.setLoginCredentialResult = setLoginCredentialResult;
    }
}
