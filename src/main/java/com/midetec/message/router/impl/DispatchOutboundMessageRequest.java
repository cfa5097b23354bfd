/*
 * Outbound counterpart of the inbound dispatch request: holds single-payload router messages and
 * names its method dispatchOutboundMessage. The nested builder class is empty, so requests are
 * built with the constructor and setMessages.
 */
package com.midetec.message.router.impl;

import com.midetec.iot.common.Request;
import com.midetec.message.router.model.SinglePayloadRouterMessage;

import java.util.List;

/**
 * Dispatches a list of outbound messages
 */
public class DispatchOutboundMessageRequest extends Request {

    private List<SinglePayloadRouterMessage> messages;

    public List<SinglePayloadRouterMessage> getMessages() {
        return messages;
    }

    @Override
    public String getMethod() {
        return "dispatchOutboundMessage";
    }

    public void setMessages(List<SinglePayloadRouterMessage> messages) {
        this.messages = messages;
    }

    public static final class DispatchOutboundMessageRequestBuilder {
    }
}
