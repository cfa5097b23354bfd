package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Guest Wi-Fi request, sent as method "setTallaDor"; it carries no fields.
 */
public class SetTallaDorRequest extends Request{
    public String getMethod() {
        return "setTallaDor";
    }
}
