/*
 * Cloud client for router rules that hands the message broker and endpoint config to its base
 * client and reports its module name and URL path.
 */
package com.midetec.router.iotrouter.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.router.iotrouter.rules.RouterRulesRequestFactory;

public class RouterRuleClient extends AbstractIOTCloudClient {

    public RouterRuleClient(MessageBroker messageBroker, EndpointConfig config) {
        super(messageBroker, config);
        // Registration runs on every construction, not once per class, so each new client
        // registers another rules request factory.
        RequestFactory.register(new RouterRulesRequestFactory());
    }

    @Override
    public String getModule() {
        return "router/rules";
    }

    @Override
    protected String getUrl() {
        return "/v1/iot/rules/app/router/";
    }
}
