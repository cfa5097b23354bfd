/*
 * `Request` subclass whose only override gives the method name `getSirenAudioFiles`.
 */
package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Request;

public class GetSirenAudioFilesRequest extends Request {

    @Override
    public String getMethod() {
        return "getSirenAudioFiles";
    }

}
