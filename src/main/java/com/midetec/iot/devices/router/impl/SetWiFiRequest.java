/*
 * Field-less Request whose only behaviour is returning the method string setWiFi.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class SetWiFiRequest extends Request {

    public SetWiFiRequest() {

    }

    @Override
    public String getMethod() {
        return "setWiFi";
    }
}
