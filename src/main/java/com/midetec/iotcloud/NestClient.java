/*
 * Configures the base IoT cloud client for the nest module, served under the /v1/nest path.
 */
package com.midetec.iotcloud;

import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.nest.NestRequestFactory;

public class NestClient extends AbstractIOTCloudClient {

    public NestClient(MessageBroker messageBroker, EndpointConfig endpoint) {
        super(messageBroker, endpoint);
        // Registration happens after super returns, with a new NestRequestFactory instance on each
        // construction.
        RequestFactory.register(new NestRequestFactory());
    }

    @Override
    protected String getPath() {
        return "/v1/nest";

    }

    @Override
    public String getModule() {
        return "nest";
    }

}
