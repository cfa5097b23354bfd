/*
 * Cloud client for the feature registry: each construction registers a new
 * FeatureRegistryRequestFactory with RequestFactory. The base client is given the module
 * "feature-registry" and the relative path of the feature registry API.
 */
package com.midetec.featureregistry.client;

import com.midetec.featureregistry.FeatureRegistryRequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class FeatureRegistryClient extends AbstractIOTCloudClient
{
    public FeatureRegistryClient(MessageBroker messageBroker, EndpointConfig cloudEndpoint)
    {
        super(messageBroker, cloudEndpoint);
        RequestFactory.register(new FeatureRegistryRequestFactory());
    }

    @Override
    public String getModule()
    {
        return "feature-registry";
    }

    @Override
    protected String getUrl()
    {
        return "/v1/feature-registry";
    }
}
