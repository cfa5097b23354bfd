/*
 * Parameters of a subscription, a handler string and its id, both stored as given with no check,
 * and getMethod supplies the fixed method name.
 */
package com.midetec.iot.messagebroker.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "subscribe" call.
 */
public class SubscribeRequest extends Request {

    private String handler;
    private String handlerId;

    @Override
    public String getMethod() {
        return "subscribe";
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }
}
