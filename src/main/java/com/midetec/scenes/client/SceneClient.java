/*
 * Scene-module client on the shared IOT cloud client base. Each constructed client reports module
 * "scenes" and URL path "/v1/iot/scenes". After the superclass is set up, the constructor
 * registers a new SceneRequestFactory with RequestFactory.
 */
package com.midetec.scenes.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.scenes.SceneRequestFactory;

public class SceneClient extends AbstractIOTCloudClient {
    public SceneClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
        super(messageBroker, endpointConfig);
        RequestFactory.register(new SceneRequestFactory());
    }

    @Override
    public String getModule() {
        return "scenes";
    }

    @Override
    protected String getUrl() {
        return "/v1/iot/scenes";
    }
}
