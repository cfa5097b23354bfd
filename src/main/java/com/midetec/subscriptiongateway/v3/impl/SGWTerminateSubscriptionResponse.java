package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

import java.util.List;

public class SGWTerminateSubscriptionResponse extends Response {
    /**
     * Invoice ids reported as failed during termination; the list is stored by reference, not
     * copied, and may be null.
     */
    private List<Long> failedInvoiceIds;
    /**
     * Subscription state after termination, null until set.
     */
    private SGWSubscription subscription;

    /**
     * @return the failedInvoiceIds
     */
    public List<Long> getFailedInvoiceIds() {
        return failedInvoiceIds;
    }

    /**
     * @return the subscription
     */
    public SGWSubscription getSubscription() {
        return subscription;
    }

    /**
     * @param failedInvoiceIds the failedInvoiceIds to set
     */
    public void setFailedInvoiceIds(List<Long> failedInvoiceIds) {
        this.failedInvoiceIds = failedInvoiceIds;
    }

    /**
     * @param subscription the subscription to set
     */
    public void setSubscription(SGWSubscription subscription) {
        this.subscription = subscription;
    }
}
