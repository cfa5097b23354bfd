/*
 * Request carrying two AccessPoint configurations, one per band field (2G and 5G), under the
 * method string setWirelessDual. Either may be left null, and the setters store the given
 * reference as is, without copying it.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.AccessPoint;

public class SetWirelessDualRequest  extends Request {

    private AccessPoint       wlanConfig2G;
    private AccessPoint       wlanConfig5G;

    public SetWirelessDualRequest() {
    }

    @Override
    public String getMethod() {
        return "setWirelessDual";
    }

    public AccessPoint getWlanConfig2G() {
        return wlanConfig2G;
    }

    public AccessPoint getWlanConfig5G() {
        return wlanConfig5G;
    }

    public void setWlanConfig2G(AccessPoint wlanConfig2G) {
        this.wlanConfig2G = wlanConfig2G;
    }

    public void setWlanConfig5G(AccessPoint wlanConfig5G) {
        this.wlanConfig5G = wlanConfig5G;
    }
}
