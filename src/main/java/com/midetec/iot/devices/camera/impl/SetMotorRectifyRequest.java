/*
 * Payload-free request whose only content is the method name setMotorRectify.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetMotorRectifyRequest extends Request {
    @Override
    public String getMethod() {
        return "setMotorRectify";
    }
}
