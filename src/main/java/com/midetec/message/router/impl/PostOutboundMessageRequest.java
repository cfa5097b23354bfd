/*
 * Request model posting multiple-payload router messages under the method name
 * postOutboundMessage. Callers get a builder only through builder(), since its constructor is
 * private, set the list with messages(), and call build(), which creates the request and passes
 * the list through setMessages.
 */
package com.midetec.message.router.impl;

import com.midetec.iot.common.Request;
import com.midetec.message.router.model.MultiplePayloadsRouterMessage;

import java.util.List;

/**
 * The request that posts a list of outgoing messages
 */
public class PostOutboundMessageRequest extends Request {

    private List<MultiplePayloadsRouterMessage> messages;

    public static PostOutboundMessageRequestBuilder builder() {
        return new PostOutboundMessageRequestBuilder();
    }

    public List<MultiplePayloadsRouterMessage> getMessages() {
        return messages;
    }

    @Override
    public String getMethod() {
        return "postOutboundMessage";
    }

    public void setMessages(List<MultiplePayloadsRouterMessage> messages) {
        this.messages = messages;
    }

    public static final class PostOutboundMessageRequestBuilder {
        private List<MultiplePayloadsRouterMessage> messages;

        public PostOutboundMessageRequest build() {
            PostOutboundMessageRequest request = new PostOutboundMessageRequest();
            // The builder's list reference is handed over directly, so repeated build() calls
            // yield requests sharing one list, and an unset list leaves messages null.
            request.setMessages(messages);
            return request;
        }

        public PostOutboundMessageRequestBuilder messages(List<MultiplePayloadsRouterMessage> messages) {
            this.messages = messages;
            return this;
        }

        private PostOutboundMessageRequestBuilder() {
        }
    }
}
