/*
 * One feature entry: an id, free-form parameters as a Gson JsonObject, a source string, and
 * creation, update and expiry times stored as Long values. AccountFeatures holds a list of these,
 * and FeatureQueryResult refers to a single one.
 */
package com.midetec.accountfeatures.model;

import com.google.gson.JsonObject;

public class Feature {

    private String id;
    /**
     * Kept as a Gson JsonObject, so the parameters have no fixed schema at this level.
     */
    private JsonObject params;
    private String source;
    /**
     * All three times are nullable Long objects, unlike the Date fields in AccountFeatures.
     */
    private Long createdOn;
    private Long updatedOn;
    private Long expiresOn;

    public Long getCreatedOn() {
        return createdOn;
    }

    public Long getExpiresOn() {
        return expiresOn;
    }

    public String getId() {
        return id;
    }

    public JsonObject getParams() {
        return params;
    }

    public String getSource() {
        return source;
    }

    public Long getUpdatedOn() {
        return updatedOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public void setExpiresOn(Long expiresOn) {
        this.expiresOn = expiresOn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUpdatedOn(Long updatedOn) {
        this.updatedOn = updatedOn;
    }

    public static final class FeatureBuilder {
    }

}
