/*
 * Value object saying whether cloud storage is allowed, together with a Plan and a list of Feature
 * objects. It is filled either through setters or through the nested Builder, whose build() copies
 * its three fields onto a new instance. Fields left unset stay null.
 */
package com.midetec.lanmetro.v2.model;

import com.midetec.accountfeatures.model.Feature;
import com.midetec.subscriptiongateway.v2.model.Plan;

import java.util.List;

public class CloudStorageEligibility
{
    private List<Feature> features;
    private Boolean isEligible;
    private Plan plan;

    public static Builder builder()
    {
        return new Builder();
    }

    public List<Feature> getFeatures()
    {
        return features;
    }

    public Boolean getIsEligible()
    {
        return isEligible;
    }

    public Plan getPlan()
    {
        return plan;
    }

    public void setFeatures(List<Feature> features)
    {
        this.features = features;
    }

    public void setIsEligible(Boolean isEligible)
    {
        this.isEligible = isEligible;
    }

    public void setPlan(Plan plan)
    {
        this.plan = plan;
    }

    /**
     * Fields are assigned by reference, so the features list handed in is the same list object
     * that ends up in every instance built from it. A builder can be reused, and successive
     * build() calls then share that list.
     */
    public static final class Builder
    {
        private List<Feature> features;
        private Boolean isEligible;
        private Plan plan;

        public CloudStorageEligibility build()
        {
            CloudStorageEligibility cloudStorageEligibility = new CloudStorageEligibility();
            cloudStorageEligibility.setPlan(this.plan);
            cloudStorageEligibility.setFeatures(this.features);
            cloudStorageEligibility.setIsEligible(this.isEligible);
            return cloudStorageEligibility;
        }

        public Builder features(List<Feature> features)
        {
            this.features = features;
            return this;
        }

        public Builder isEligible(Boolean isEligible)
        {
            this.isEligible = isEligible;
            return this;
        }

        public Builder plan(Plan plan)
        {
            this.plan = plan;
            return this;
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder()
        {
        }
    }
}
