/*
 * Reply to get_device_info, holding a result string, a nested RouterDeviceInfo and an LED status
 * string. All three are optional, so any subset may be null after a read.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_device_infoResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class GetDeviceInfoResponse {
    /**
     * The name attribute maps the get_device_infoResult element onto a camel-case field, because
     * the XML name is not a valid match for the Java name.
     */
    @Element(required = false, name = "get_device_infoResult")
    private String getDeviceInfoResult;

    @Element(required = false, name = "RouterDeviceInfo")
    private RouterDeviceInfo routerDeviceInfo;

    /**
     * Kept as raw text with no conversion, so any checks on it are string comparisons chosen by
     * the caller.
     */
    @Element(required = false, name = "RouterLedStatus")
    private String routerLedStatus;

    public String getGetDeviceInfoResult() {
        return getDeviceInfoResult;
    }

    public RouterDeviceInfo getRouterDeviceInfo() {
        return routerDeviceInfo;
    }

    public String getRouterLedStatus() {
        return routerLedStatus;
    }

    public void setGetDeviceInfoResult(String getDeviceInfoResult) {
        this.getDeviceInfoResult = getDeviceInfoResult;
    }

    public void setRouterDeviceInfo(RouterDeviceInfo routerDeviceInfo) {
        this.routerDeviceInfo = routerDeviceInfo;
    }

    public void setRouterLedStatus(String routerLedStatus) {
        this.routerLedStatus = routerLedStatus;
    }
}
