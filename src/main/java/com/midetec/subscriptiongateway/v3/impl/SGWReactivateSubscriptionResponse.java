/*
 * Response carrying one SGWSubscription after a reactivation call; it is null until set.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

public class SGWReactivateSubscriptionResponse extends Response {
    private SGWSubscription subscription;

    public SGWSubscription getSubscription() {
        return subscription;
    }

    public void setSubscription(SGWSubscription subscription) {
        this.subscription = subscription;
    }
}
