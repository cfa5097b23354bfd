/*
 * Reads the get_system_infoResponse element with Simple XML and exposes only the nested
 * RouterSystemInfo through a getter.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Reply to get_system_info: the router's system information.
 */
@Root(name = "get_system_infoResponse")
@Namespace(reference = "http://iot-router.example/")
public class GetSystemInfoResponse {

    @Element(required = false, name = "get_system_infoResult")
    private String getSystemInfoResult;

    /**
     * Optional child, so getRouterSystemInfo returns null when the reply lacks RouterSystemInfo;
     * callers must check before use.
     */
    @Element(required = false, name = "RouterSystemInfo")
    private RouterSystemInfo routerSystemInfo;

    public RouterSystemInfo getRouterSystemInfo() {
        return this.routerSystemInfo;
    }
}
