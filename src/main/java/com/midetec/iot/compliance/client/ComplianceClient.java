/*
 * Cloud client for the compliance module, built from a message broker and an endpoint config, with
 * a fixed module name and URL path.
 */
package com.midetec.iot.compliance.client;

import com.midetec.iot.compliance.ComplianceRequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class ComplianceClient extends AbstractIOTCloudClient {

    public ComplianceClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
        super(messageBroker, endpointConfig);
        // Each client construction registers a new ComplianceRequestFactory, just as
        // ComplianceService does.
        RequestFactory.register(new ComplianceRequestFactory());
    }

    @Override
    public String getModule() {
        return "compliance";
    }

    @Override
    protected String getUrl() {
        return "/v1/compliance";
    }
}
