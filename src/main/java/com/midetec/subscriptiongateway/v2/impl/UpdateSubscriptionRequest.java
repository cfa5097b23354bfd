/*
 * Extends CreateSubscriptionRequest, so it carries all of that class's subscription data, and adds
 * delete options, an extendedFields flag and a change time frame while reporting
 * updateSubscription as its method.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.subscriptiongateway.v2.model.SubscriptionChangeTimeFrame;

public class UpdateSubscriptionRequest extends CreateSubscriptionRequest {

    /**
     * Null until set; it can be built with SubscriptionDeleteOptions.builder().
     */
    private SubscriptionDeleteOptions deleteOptions;
    /**
     * Boxed Boolean, so an unset value is null, which is distinct from false.
     */
    private Boolean extendedFields;
    private SubscriptionChangeTimeFrame timeFrame;

    public SubscriptionDeleteOptions getDeleteOptions() {
        return deleteOptions;
    }

    public Boolean getExtendedFields() {
        return extendedFields;
    }

    @Override
    public String getMethod() {
        return "updateSubscription";
    }

    public SubscriptionChangeTimeFrame getTimeFrame() {
        return timeFrame;
    }

    public void setDeleteOptions(SubscriptionDeleteOptions deleteOptions) {
        this.deleteOptions = deleteOptions;
    }

    public void setExtendedFields(Boolean extendedFields) {
        this.extendedFields = extendedFields;
    }

    public void setTimeFrame(SubscriptionChangeTimeFrame timeFrame) {
        this.timeFrame = timeFrame;
    }
}
