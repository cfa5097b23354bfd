/*
 * Extends CreateSubscriptionRequest with a change time frame, an extendedFields flag and a
 * SubscriptionDeleteOptions, and overrides getMethod to return updateSubscription. The three added
 * fields are null until their setters run.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.SubscriptionChangeTimeFrame;

public class UpdateSubscriptionRequest extends CreateSubscriptionRequest {
    private SubscriptionChangeTimeFrame timeFrame;
    private Boolean extendedFields;
    /**
     * Set from an object built with SubscriptionDeleteOptions.builder() or its setters; null here
     * means no options object was supplied.
     */
    private SubscriptionDeleteOptions deleteOptions;

    public SubscriptionChangeTimeFrame getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(SubscriptionChangeTimeFrame timeFrame) {
        this.timeFrame = timeFrame;
    }

    public Boolean getExtendedFields() {
        return extendedFields;
    }

    public void setExtendedFields(Boolean extendedFields) {
        this.extendedFields = extendedFields;
    }

    public SubscriptionDeleteOptions getDeleteOptions() {
        return deleteOptions;
    }

    public void setDeleteOptions(SubscriptionDeleteOptions deleteOptions) {
        this.deleteOptions = deleteOptions;
    }

    @Override
    public String getMethod() {
        return "updateSubscription";
    }
}
