/*
 * Request for the retrievePlan operation, carrying a plan id and an optional
 * includeOptionalFeatures flag; both read as null when not set.
 */
package com.midetec.lanmetro.v3.impl;

public class KCRetrievePlanRequest extends KCRequest {
    private String id;
    /**
     * Boxed so an unset flag (null) differs from an explicit false.
     */
    private Boolean includeOptionalFeatures;

    public String getId() {
        return this.id;
    }

    public Boolean getIncludeOptionalFeatures() {
        return this.includeOptionalFeatures;
    }

    @Override
    public String getMethod() {
        return "retrievePlan";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncludeOptionalFeatures(Boolean includeOptionalFeatures) {
        this.includeOptionalFeatures = includeOptionalFeatures;
    }
}
