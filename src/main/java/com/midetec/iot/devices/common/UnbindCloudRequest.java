/*
 * Request with no fields of its own whose method name is "unbindCloud".
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class UnbindCloudRequest extends Request {

    @Override
    public String getMethod() {
        return "unbindCloud";
    }
}
