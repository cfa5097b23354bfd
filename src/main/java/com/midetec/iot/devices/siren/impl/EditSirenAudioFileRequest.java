/*
 * `Request` subclass whose only override gives the method name `editSirenAudioFile`.
 */
package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Request;

public class EditSirenAudioFileRequest extends Request {

    @Override
    public String getMethod() {
        return "editSirenAudioFile";
    }

}
