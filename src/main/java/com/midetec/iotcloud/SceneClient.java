/*
 * Configures the base IoT cloud client for the scenes module at /v1/iot/scenes. It passes the
 * broker and endpoint straight through and registers no request factory.
 */
package com.midetec.iotcloud;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class SceneClient extends AbstractIOTCloudClient {

    public SceneClient(MessageBroker messageBroker, EndpointConfig endpoint) {
        super(messageBroker, endpoint);
    }

    @Override
    protected String getPath() {
        return "/v1/iot/scenes";
    }

    @Override
    public String getModule() {
        return "scenes";
    }

}
