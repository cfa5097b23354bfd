/*
 * Binds an IoT cloud client to the lanmetro-v3 module: the constructor passes the broker and
 * endpoint settings to the base class, and the two overrides supply the module name and URL path.
 */
package com.midetec.lanmetro.v3.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.lanmetro.v3.LanmeTroV3RequestFactory;

/**
 * Client bound to the lanmetro-v3 module. Building one also registers the module's request
 * factory.
 */
public class LanmeTroV3Client extends AbstractIOTCloudClient {

    public LanmeTroV3Client(MessageBroker messageBroker, EndpointConfig endpointConfig) {
        super(messageBroker, endpointConfig);
        // Runs after super, so each new client makes one more static register call with a fresh
        // factory instance.
        RequestFactory.register(new LanmeTroV3RequestFactory());
    }

    @Override
    public String getModule() {
        return "lanmetro-v3";
    }

    @Override
    protected String getUrl() {
        return "/v1/lanmetro-v3";
    }

}
