/*
 * Registers, for the inbound-message-router module, the request and response classes of the
 * dispatchInboundMessage method, keyed by the same name AbstractInboundMessageRouter switches on.
 */
package com.midetec.message.router.inbound;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.message.router.impl.DispatchInboundMessageRequest;
import com.midetec.message.router.impl.DispatchInboundMessageResponse;

public class InboundMessageRouterRequestFactory extends AbstractRequestFactory {

    public InboundMessageRouterRequestFactory() {
        super("inbound-message-router");
    }

    @Override
    protected void initialize() {
        requestClzMap.put("dispatchInboundMessage",
                DispatchInboundMessageRequest.class);
        responseClzMap.put("dispatchInboundMessage",
                DispatchInboundMessageResponse.class);
    }

}
