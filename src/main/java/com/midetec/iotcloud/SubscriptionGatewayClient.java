/*
 * Configures the base client for the subscription-gateway module. Its path uses the shorter
 * segment /v1/sgw, so the module name and the path segment differ.
 */
package com.midetec.iotcloud;

import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.subscriptiongateway.SubscriptionGatewayRequestFactory;

public class SubscriptionGatewayClient extends AbstractIOTCloudClient {

    public SubscriptionGatewayClient(MessageBroker messageBroker, EndpointConfig endpoint) {
        super(messageBroker, endpoint);
        // Registers a new SubscriptionGatewayRequestFactory once the base constructor has
        // finished, on each construction.
        RequestFactory.register(new SubscriptionGatewayRequestFactory());
    }

    @Override
    protected String getPath() {
        return "/v1/sgw";
    }

    @Override
    public String getModule() {
        return "subscription-gateway";
    }

}
