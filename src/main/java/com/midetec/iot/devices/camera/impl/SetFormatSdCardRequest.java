/*
 * Payload-free request whose only content is the method name setFormatSdCard.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetFormatSdCardRequest extends Request {
    @Override
    public String getMethod() {
        return "setFormatSdCard";
    }
}
