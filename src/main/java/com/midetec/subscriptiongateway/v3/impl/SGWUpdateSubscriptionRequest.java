/*
 * Request for the updateSubscription operation that carries one SGWSubscription model and inherits
 * the mock flag from SGWRequest, which stays null unless set.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

public class SGWUpdateSubscriptionRequest extends SGWRequest {
    private SGWSubscription subscription;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethod() {
        // This is a constant, so it is the same for every instance whatever subscription is set.
        return "updateSubscription";
    }

    /**
     * @return the subscription
     */
    public SGWSubscription getSubscription() {
        return subscription;
    }

    /**
     * @param subscription the subscription to set
     */
    public void setSubscription(SGWSubscription subscription) {
        this.subscription = subscription;
    }
}
