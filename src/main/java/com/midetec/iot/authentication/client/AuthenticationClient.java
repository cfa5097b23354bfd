/*
 * Cloud client bound to the authentication module: it reports module "auth" and URL path
 * "/v1/auth", and each construction registers a new AuthenticationRequestFactory with the static
 * RequestFactory after the base client is set up with the broker and endpoint config.
 */
package com.midetec.iot.authentication.client;

import com.midetec.iot.authentication.AuthenticationRequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class AuthenticationClient extends AbstractIOTCloudClient {
    public AuthenticationClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
        super(messageBroker, endpointConfig);
        RequestFactory.register(new AuthenticationRequestFactory());
    }

    @Override
    public String getModule() {
        return "auth";
    }

    @Override
    protected String getUrl() {
        return "/v1/auth";
    }
}
