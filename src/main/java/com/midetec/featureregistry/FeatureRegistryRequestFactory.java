/*
 * Maps each feature registry method name to the request and response classes used for it, under
 * the module name "feature-registry". The same five method names are the cases that
 * AbstractFeatureRegistry.invoke dispatches on, so a name added here also needs a case there
 * before requests with it are routed.
 */
package com.midetec.featureregistry;

import com.midetec.featureregistry.impl.CreateFeatureRequest;
import com.midetec.featureregistry.impl.CreateFeatureResponse;
import com.midetec.featureregistry.impl.DeleteFeatureRequest;
import com.midetec.featureregistry.impl.DeleteFeatureResponse;
import com.midetec.featureregistry.impl.ListFeaturesRequest;
import com.midetec.featureregistry.impl.ListFeaturesResponse;
import com.midetec.featureregistry.impl.RetrieveFeatureRequest;
import com.midetec.featureregistry.impl.RetrieveFeatureResponse;
import com.midetec.featureregistry.impl.UpdateFeatureRequest;
import com.midetec.featureregistry.impl.UpdateFeatureResponse;
import com.midetec.iot.AbstractRequestFactory;

public class FeatureRegistryRequestFactory extends AbstractRequestFactory
{

    public FeatureRegistryRequestFactory()
    {
        super("feature-registry");
    }

    @Override
    protected void initialize()
    {
        // Each name goes into both maps; a name present in only one would have a request class
        // without a response class, or the other way round.
        requestClzMap.put("createFeature", CreateFeatureRequest.class);
        responseClzMap.put("createFeature", CreateFeatureResponse.class);
        requestClzMap.put("retrieveFeature", RetrieveFeatureRequest.class);
        responseClzMap.put("retrieveFeature", RetrieveFeatureResponse.class);
        requestClzMap.put("updateFeature", UpdateFeatureRequest.class);
        responseClzMap.put("updateFeature", UpdateFeatureResponse.class);
        requestClzMap.put("deleteFeature", DeleteFeatureRequest.class);
        responseClzMap.put("deleteFeature", DeleteFeatureResponse.class);
        requestClzMap.put("listFeatures", ListFeaturesRequest.class);
        responseClzMap.put("listFeatures", ListFeaturesResponse.class);
    }
}
