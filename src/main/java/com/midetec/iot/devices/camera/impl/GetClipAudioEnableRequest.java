/*
 * Request with no fields; getMethod supplies its fixed method name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetClipAudioEnableRequest extends Request{
    @Override
    public String getMethod() {
        return "getClipAudioEnable";
    }
}
