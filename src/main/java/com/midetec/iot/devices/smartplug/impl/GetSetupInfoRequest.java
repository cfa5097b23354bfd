/*
 * Request with no parameters whose getMethod returns the fixed name getSetupInfo.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class GetSetupInfoRequest extends Request {

    @Override
    public String getMethod() {
        return "getSetupInfo";
    }
}
