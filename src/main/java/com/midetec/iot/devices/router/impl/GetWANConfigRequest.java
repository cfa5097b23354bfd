/*
 * Request named getWANConfig; it adds no fields to Request.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class GetWANConfigRequest extends Request{
    @Override
    public String getMethod() {
        return "getWANConfig";
    }
}
