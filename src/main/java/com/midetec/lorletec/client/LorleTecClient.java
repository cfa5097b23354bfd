/*
 * Connects the lighting-effects module to the shared IoT cloud client. The broker and endpoint
 * config pass to the base class, the module's request factory is registered, and the module name
 * and URL path are fixed strings.
 */
package com.midetec.lorletec.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.lorletec.LorleTecRequestFactory;

public class LorleTecClient extends AbstractIOTCloudClient {

    public LorleTecClient(MessageBroker messageBroker, EndpointConfig config) {
        super(messageBroker, config);
        // Each construction registers a new factory instance with the static registry.
        RequestFactory.register(new LorleTecRequestFactory());
    }

    @Override
    public String getModule() {
        return "lighting-effects";
    }

    @Override
    protected String getUrl() {
        return "/v1/lighting-effects";
    }

}
