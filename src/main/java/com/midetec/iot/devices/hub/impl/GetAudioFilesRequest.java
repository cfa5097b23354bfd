/*
 * Parameterless request whose getMethod returns the getAudioFiles operation name.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

public class GetAudioFilesRequest extends Request {
    @Override
    public String getMethod() {
        return "getAudioFiles";
    }
}
