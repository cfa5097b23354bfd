/*
 * Request with the fixed method name discover, carrying a discovery type, an app server URL and a
 * timeout.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;
import com.midetec.iot.discovery.DiscoveryType;

public class DiscoveryRequest extends Request {

    private DiscoveryType discoveryType;

    private String appServerUrl;

    /**
     * Boxed Integer, so it stays null unless set; this class applies no range check.
     */
    private Integer timeout;

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public DiscoveryType getDiscoveryType() {
        return discoveryType;
    }

    @Override
    public String getMethod() {
        return "discover";
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public void setDiscoveryType(DiscoveryType discoveryType) {
        this.discoveryType = discoveryType;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

}
