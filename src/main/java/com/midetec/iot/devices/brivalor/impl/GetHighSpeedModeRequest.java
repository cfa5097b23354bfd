/*
 * Request with no fields whose only behaviour is naming its method getHighSpeedMode.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class GetHighSpeedModeRequest extends Request {

    @Override
    public String getMethod() {
        return "getHighSpeedMode";
    }
}
