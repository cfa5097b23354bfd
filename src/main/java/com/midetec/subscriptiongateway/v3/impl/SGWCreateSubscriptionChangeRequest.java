/*
 * Request whose getMethod returns "createSubscriptionChange" and which carries one SGWSubscription
 * holding the changed values.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

public class SGWCreateSubscriptionChangeRequest extends SGWRequest {
    private SGWSubscription subscription;

    @Override
    public String getMethod() {
        return "createSubscriptionChange";
    }

    public SGWSubscription getSubscription() {
        return subscription;
    }

    /**
     * Stores the given reference as is, with no copy and no null check.
     */
    public void setSubscription(SGWSubscription subscription) {
        this.subscription = subscription;
    }
}
