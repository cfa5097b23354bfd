/*
 * Request whose getMethod() always returns the fixed name "setupPeerStatus".
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class SetupPeerStatusRequest extends Request {
    @Override
    public String getMethod() {
        return "setupPeerStatus";
    }
}
