/*
 * Request with no parameters whose getMethod returns the fixed name getProxyId.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class GetProxyIdRequest extends Request {

    @Override
    public String getMethod() {
        return "getProxyId";
    }
}
