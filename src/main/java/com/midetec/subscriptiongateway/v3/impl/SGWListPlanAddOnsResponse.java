/*
 * Listing response of SGWAddOn items that also carries one Features object from the feature
 * registry model next to the list.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.featureregistry.model.Features;
import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v3.model.SGWAddOn;

public class SGWListPlanAddOnsResponse extends ListingResponse<SGWAddOn> {

    /**
     * Separate from the listed add-ons and null until setFeatures is called.
     */
    private Features features;

    public Features getFeatures() {
        return features;
    }

    public void setFeatures(Features features) {
        this.features = features;
    }
}
