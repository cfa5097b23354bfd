/*
 * Feature registry that forwards each of the five operations to a FeatureRegistryClient, so the
 * routing in AbstractFeatureRegistry.invoke reaches the cloud service instead of the not-supported
 * defaults. Each override passes the request on unchanged and returns the client's response as it
 * is.
 */
package com.midetec.featureregistry.client;

import com.midetec.featureregistry.AbstractFeatureRegistry;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;

public class FeatureRegistryProxy extends AbstractFeatureRegistry
{
    private FeatureRegistryClient client;

    @Override
    public IOTResponse listFeatures(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse createFeature(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse deleteFeature(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse retrieveFeature(IOTRequest request)
    {
        return client.invoke(request);
    }

    @Override
    public IOTResponse updateFeature(IOTRequest request)
    {
        return client.invoke(request);
    }

    public static final class FeatureRegistryProxyBuilder
    {

    }
}
