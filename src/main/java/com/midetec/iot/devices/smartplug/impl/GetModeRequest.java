/*
 * Request with no parameters whose getMethod returns the fixed name getMode.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class GetModeRequest extends Request {
    @Override
    public String getMethod() {
        return "getMode";
    }
}
