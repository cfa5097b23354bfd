/*
 * Request with no parameters of its own, supplying only the "setWireless" call name.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class SetWirelessRequest extends Request {

    @Override
    public String getMethod() {
        return "setWireless";
    }
}
