/*
 * Request with no parameters whose getMethod names setQuickResponseOff.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetQuickResponseOffRequest extends Request {
    @Override
    public String getMethod() {
        return "setQuickResponseOff";
    }
}
