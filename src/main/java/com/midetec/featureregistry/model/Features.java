/*
 * Holds two lists of features for a device, the included ones and the optional ones, built either
 * through the builder or through the setters. The builder hands both list references straight to
 * the setters, so either list is null unless it was given.
 */
package com.midetec.featureregistry.model;

import java.util.List;

public class Features {

    /**
     * Feature available for the device
     */
    private List<Feature> included;


    /**
     * Optional Feature for the device
     */
    private List<Feature> optional;

    public static Builder builder() {
        return new Builder();
    }

    public List<Feature> getIncluded() {
        return included;
    }

    public List<Feature> getOptional() {
        return optional;
    }

    public void setIncluded(List<Feature> included) {
        this.included = included;
    }

    public void setOptional(List<Feature> optional) {
        this.optional = optional;
    }

    public static final class Builder {
        private List<Feature> included;
        private List<Feature> optional;

        /**
         * The lists are stored by reference, not copied. Later changes to the lists passed to the
         * builder show up in the built object.
         */
        public Features build() {
            Features features = new Features();
            features.setIncluded(included);
            features.setOptional(optional);
            return features;
        }

        public Builder included(List<Feature> included) {
            this.included = included;
            return this;
        }

        public Builder optional(List<Feature> optional) {
            this.optional = optional;
            return this;
        }
    }
}
