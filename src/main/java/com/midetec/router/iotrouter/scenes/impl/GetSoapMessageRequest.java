package com.midetec.router.iotrouter.scenes.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "getSoapMessage" of the router rule and scene adapters; it carries no fields.
 */
public class GetSoapMessageRequest extends Request {
    @Override
    public String getMethod() {
        return "getSoapMessage";
    }
}
