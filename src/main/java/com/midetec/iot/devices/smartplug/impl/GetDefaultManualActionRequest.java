/*
 * Request with no parameters whose getMethod returns the fixed name getDefaultManualAction.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class GetDefaultManualActionRequest extends Request {

    @Override
    public String getMethod() {
        return "getDefaultManualAction";
    }
}
