/*
 * Client for the subscription gateway service that builds on AbstractIOTCloudClient, supplying its
 * module name and base path and registering the gateway request factory when it is constructed.
 */
package com.midetec.subscriptiongateway.v2.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.subscriptiongateway.v2.SubscriptionGatewayRequestFactory;

public class SubscriptionGatewayClient extends AbstractIOTCloudClient
{

    public SubscriptionGatewayClient(MessageBroker messageBroker, EndpointConfig endpointConfig)
    {
        super(messageBroker, endpointConfig);
        // This runs on every construction, so each new client registers another
        // SubscriptionGatewayRequestFactory instance with RequestFactory.
        RequestFactory.register(new SubscriptionGatewayRequestFactory());
    }

    @Override
    public String getModule()
    {
        return "subscription-gateway";
    }

    @Override
    protected String getUrl()
    {
        return "/v1/sgw";
    }
}
