/*
 * Parameterless request whose getMethod returns the editAudioFile operation name.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

public class EditAudioFileRequest extends Request {
    @Override
    public String getMethod() {
        return "editAudioFile";
    }
}
