/*
 * Request with no parameters; getMethod returns the name closeDeviceBle.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class CloseDeviceBleRequest extends Request {

    @Override
    public String getMethod() {
        return "closeDeviceBle";
    }
}
