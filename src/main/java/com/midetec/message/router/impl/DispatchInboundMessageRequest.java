/*
 * Request model carrying a list of single-payload router messages under the method name
 * dispatchInboundMessage, which the inbound router's invoke switch and request factory both match
 * on. The nested builder has no members, so instances are made with the constructor and
 * setMessages.
 */
package com.midetec.message.router.impl;

import com.midetec.iot.common.Request;
import com.midetec.message.router.model.SinglePayloadRouterMessage;

import java.util.List;

/**
 * Dispatches a list of inbound messages
 */
public class DispatchInboundMessageRequest extends Request {

    private List<SinglePayloadRouterMessage> messages;

    public List<SinglePayloadRouterMessage> getMessages() {
        return messages;
    }

    @Override
    public String getMethod() {
        return "dispatchInboundMessage";
    }

    public void setMessages(List<SinglePayloadRouterMessage> messages) {
        this.messages = messages;
    }

    public static final class DispatchInboundMessageRequestBuilder {
    }
}
