/*
 * `Request` subclass whose only override gives the method name `addSirenAudioFile`.
 */
package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Request;

public class AddSirenAudioFileRequest extends Request {

    @Override
    public String getMethod() {
        return "addSirenAudioFile";
    }

}
