/*
 * Parameterless request whose getMethod returns the getAudioState operation name.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

public class GetAudioStateRequest extends Request {
    @Override
    public String getMethod() {
        return "getAudioState";
    }
}
