/*
 * Carries no parameters; getMethod returns a constant, so every instance makes the same call.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Request naming the getAllPersonZendaVex method.
 */
public class GetAllPersonZendaVexRequest extends Request {

    @Override
    public String getMethod() {
        return "getAllPersonZendaVex";
    }
}
