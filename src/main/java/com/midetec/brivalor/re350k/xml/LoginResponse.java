/*
 * Reply to login. It has the same RouterDeviceInfo and RouterLedStatus children as the
 * get_device_info reply, but its result element is named loginResult.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "loginResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class LoginResponse {
    @Element(required = false, name = "loginResult")
    private String loginResult;

    /**
     * Uses the same RouterDeviceInfo type as GetDeviceInfoResponse, so changes to that mapping
     * affect both replies.
     */
    @Element(required = false, name = "RouterDeviceInfo")
    private RouterDeviceInfo routerDeviceInfo;

    /**
     * Stored as unconverted text and null when the reply omits it.
     */
    @Element(required = false, name = "RouterLedStatus")
    private String routerLedStatus;

    public String getLoginResult() {
        return loginResult;
    }

    public RouterDeviceInfo getRouterDeviceInfo() {
        return routerDeviceInfo;
    }

    public String getRouterLedStatus() {
        return routerLedStatus;
    }

    public void setLoginResult(String loginResult) {
        this.loginResult = loginResult;
    }

    public void setRouterDeviceInfo(RouterDeviceInfo routerDeviceInfo) {
        this.routerDeviceInfo = routerDeviceInfo;
    }

    public void setRouterLedStatus(String routerLedStatus) {
        this.routerLedStatus = routerLedStatus;
    }
}
