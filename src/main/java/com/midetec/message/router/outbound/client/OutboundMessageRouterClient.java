/*
 * Binds the shared cloud client base to one module name and one URL path. The broker and endpoint
 * config go straight to the base constructor, and the two overrides tell the base which module and
 * path to use.
 */
package com.midetec.message.router.outbound.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

/**
 * Client for the "outbound-message-router" module at the message router's outbound endpoint.
 */
public class OutboundMessageRouterClient extends AbstractIOTCloudClient {

    public OutboundMessageRouterClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
        super(messageBroker, endpointConfig);
    }

    @Override
    public String getModule() {
        return "outbound-message-router";
    }

    @Override
    protected String getUrl() {
        return "/v1/outbound-message-router";
    }
}
