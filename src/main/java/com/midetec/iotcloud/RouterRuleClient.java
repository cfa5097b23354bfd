/*
 * Routes the router/rules module to /v1/iot/rules/app/router/. Unlike the other client paths in
 * this package, this one ends with a slash.
 */
package com.midetec.iotcloud;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class RouterRuleClient extends AbstractIOTCloudClient {

    public RouterRuleClient(MessageBroker messageBroker, EndpointConfig endpoint) {
        super(messageBroker, endpoint);
    }

    @Override
    protected String getPath() {
        return "/v1/iot/rules/app/router/";
    }

    @Override
    public String getModule() {
        return "router/rules";
    }

}
