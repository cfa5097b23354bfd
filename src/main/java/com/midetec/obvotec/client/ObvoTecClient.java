/*
 * Cloud client bound to the smart-actions module and its versioned URL path. Each construction
 * registers a new ObvoTecRequestFactory with the shared RequestFactory before the instance is
 * used.
 */
package com.midetec.obvotec.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.obvotec.ObvoTecRequestFactory;

public class ObvoTecClient extends AbstractIOTCloudClient {

    public ObvoTecClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
        super(messageBroker, endpointConfig);
        RequestFactory.register(new ObvoTecRequestFactory());
    }

    @Override
    public String getModule() {
        return "smart-actions";
    }

    @Override
    protected String getUrl() {
        return "/v1/smart-actions";
    }
}
