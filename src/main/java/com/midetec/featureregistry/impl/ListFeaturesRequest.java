/*
 * Listing request tagged with the method name listFeatures, which selects listFeatures in
 * AbstractFeatureRegistry.invoke.
 */
package com.midetec.featureregistry.impl;

import com.midetec.iot.common.ListingRequest;

public class ListFeaturesRequest extends ListingRequest
{
    @Override
    public String getMethod()
    {
        return "listFeatures";
    }
}
