/*
 * Parameterless request whose getMethod returns the name getAudioConfig.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

public class GetAudioConfigRequest extends Request {
    @Override
    public String getMethod() {
        return "getAudioConfig";
    }
}
