/*
 * Request with no fields whose method name is getUplinkWiFiInfo.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class GetUplinkWiFiInfoRequest extends Request {

    @Override
    public String getMethod() {
        return "getUplinkWiFiInfo";
    }
}
