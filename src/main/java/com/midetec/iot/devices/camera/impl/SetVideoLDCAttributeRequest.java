/*
 * Request with no parameters whose getMethod names setVideoLDCAttribute.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetVideoLDCAttributeRequest extends Request {

    @Override
    public String getMethod() {
        return "setVideoLDCAttribute";
    }
}
