/*
 * Request for the retrievePlan operation that carries the plan id and an optional-features flag,
 * and inherits the mock flag from SGWRequest.
 */
package com.midetec.subscriptiongateway.v3.impl;

public class SGWRetrievePlanRequest extends SGWRequest {
    /**
     * The id is a String here, while the invoice and billing requests use Long ids.
     */
    private String id;
    /**
     * Boxed Boolean, so null means unset rather than false.
     */
    private Boolean includeOptionalFeatures;

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    public Boolean getIncludeOptionalFeatures() {
        return includeOptionalFeatures;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethod() {
        // This is a constant, so it never depends on the id or the flag.
        return "retrievePlan";
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }


    public void setIncludeOptionalFeatures(Boolean includeOptionalFeatures) {
        this.includeOptionalFeatures = includeOptionalFeatures;
    }
}
