/*
 * Listing request for the listPlans operation, with one optional flag, includeOptionalFeatures,
 * held in a field.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingRequest;

public class KCListPlansRequest extends ListingRequest {
    /**
     * Boxed Boolean, so null (never set) stays distinct from an explicit false.
     */
    private Boolean includeOptionalFeatures;

    public Boolean getIncludeOptionalFeatures() {
        return this.includeOptionalFeatures;
    }

    @Override
    public String getMethod() {
        return "listPlans";
    }

    public void setIncludeOptionalFeatures(Boolean includeOptionalFeatures) {
        this.includeOptionalFeatures = includeOptionalFeatures;
    }
}
