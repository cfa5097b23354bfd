/*
 * Listing response registered for listFeatures, whose items are Feature objects.
 */
package com.midetec.featureregistry.impl;

import com.midetec.featureregistry.model.Feature;
import com.midetec.iot.common.ListingResponse;

public class ListFeaturesResponse extends ListingResponse<Feature>
{
}
