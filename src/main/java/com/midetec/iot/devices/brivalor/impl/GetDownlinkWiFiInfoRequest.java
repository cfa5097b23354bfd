/*
 * Request with no fields; its only behaviour is the method name getDownlinkWiFiInfo.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class GetDownlinkWiFiInfoRequest extends Request {

    @Override
    public String getMethod() {
        return "getDownlinkWiFiInfo";
    }
}
