/*
 * Listing request whose getMethod returns "listPlans", with one optional switch for including
 * optional features.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingRequest;

public class SGWListPlansRequest extends ListingRequest {
    /**
     * Boxed Boolean: null when the caller never set it, so readers must decide what null means
     * before unboxing.
     */
    private Boolean includeOptionalFeatures;


    public Boolean getIncludeOptionalFeatures() {
        return includeOptionalFeatures;
    }

    @Override
    public String getMethod() {
        return "listPlans";
    }

    public void setIncludeOptionalFeatures(Boolean includeOptionalFeatures) {
        this.includeOptionalFeatures = includeOptionalFeatures;
    }
}
