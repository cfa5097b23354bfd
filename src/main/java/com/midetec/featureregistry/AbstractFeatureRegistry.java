/*
 * Base for feature registry implementations: each of the five operations answers with notSupported
 * by default. The synchronous invoke routes a request to one of them by its method name, so
 * subclasses override only the operations they support. The asynchronous invoke always reports not
 * supported.
 */
package com.midetec.featureregistry;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractFeatureRegistry extends Base implements FeatureRegistry
{
    protected AbstractFeatureRegistry()
    {
        super(null);
    }

    @Override
    public IOTResponse listFeatures(IOTRequest request)
    {
        return (IOTResponse) notSupported(request);
    }

    public IOTResponse createFeature(IOTRequest request)
    {
        return (IOTResponse) notSupported(request);
    }

    public IOTResponse deleteFeature(IOTRequest request)
    {
        return (IOTResponse) notSupported(request);
    }

    public IOTResponse retrieveFeature(IOTRequest request)
    {
        return (IOTResponse) notSupported(request);
    }

    public IOTResponse updateFeature(IOTRequest request)
    {
        return (IOTResponse) notSupported(request);
    }

    @Override
    public String getModule()
    {
        return "feature-registry";
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler handler)
    {
        notSupported(request, handler);
    }

    @Override
    public IOTResponse invoke(IOTRequest request)
    {
        String method = request.getMethod();
        // A null method name makes this String switch throw NullPointerException; a name that
        // matches none of the five cases falls through to the final return of null.
        switch(method)
        {
            case "listFeatures":
                return listFeatures(request);
            case "createFeature":
                return createFeature(request);
            case "deleteFeature":
                return deleteFeature(request);
            case "retrieveFeature":
                return retrieveFeature(request);
            case "updateFeature":
                return updateFeature(request);
        }
        return null;
    }
}
